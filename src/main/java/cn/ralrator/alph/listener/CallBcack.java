/*
 * A callback that hands a whole list of SelectResultModel selections to the receiver in one call.
 */
package cn.ralrator.alph.listener;

import cn.ralrator.alph.model.SelectResultModel;

import java.util.List;

public interface CallBcack {
    void sendResult(List<SelectResultModel> selects);
}
