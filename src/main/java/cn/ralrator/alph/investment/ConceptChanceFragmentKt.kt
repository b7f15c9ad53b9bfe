package cn.ralrator.alph.investment
