// Stand-in for DSBridge-Android (X5 flavour, not served): receives the value a JavaScript handler returns to callHandler.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
