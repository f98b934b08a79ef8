// Stand-in for androidx.viewbinding (the Android Gradle plugin's library, not served here): the one interface the bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
