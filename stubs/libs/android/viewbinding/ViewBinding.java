// Stand-in for androidx/android.viewbinding:viewbinding (not served): the interface the data-binding 9.5.0 ViewDataBinding implements.
package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
