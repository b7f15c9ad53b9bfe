package cn.ralrator.alph.listener;

import java.util.List;

public interface OnSelectItemListener {
    /**
     * sendSelect reports one choice. sendIndex reports the whole list of chosen entries.
     */
    void sendSelect(int type, String result, int index);

    void sendIndex(List<String> indexs);
}
