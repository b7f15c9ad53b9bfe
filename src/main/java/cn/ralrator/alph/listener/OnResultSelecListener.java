package cn.ralrator.alph.listener;

public interface OnResultSelecListener {
    /**
     * Reports one selected answer for a question together with its list position.
     */
    void sendSelect(String questionId, String type, String selectName, int position, String queseResult);
}
