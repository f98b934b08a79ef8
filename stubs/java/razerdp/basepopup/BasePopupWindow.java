// Stand-in for BasePopup (razerdp.basepopup, not served here): the content view its subclass builds, held in a
// platform PopupWindow; only the members SharePopup calls or overrides.
package razerdp.basepopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private PopupWindow popupWindow;
    private boolean fitSize;

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public void setFitSize(boolean fitSize) {
        this.fitSize = fitSize;
    }

    /** The popup holding the content view, created on first use. */
    protected PopupWindow getPopupWindow() {
        if (popupWindow == null) {
            int height = fitSize ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            popupWindow = new PopupWindow(onCreateContentView(), ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        }
        return popupWindow;
    }

    public void dismiss(boolean animate) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
