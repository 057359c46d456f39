// Stand-in for the ExpandableButtonMenu library's ExpandableMenuOverlay (not served by any registry): an ImageButton that opens the three-button ExpandableButtonMenu in a dialog; a menu button pressed is reported and closes it, closing it otherwise (back, outside) tells the ShutDownListenter.
package lt.lemonlabs.android.expandablebuttonmenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class ExpandableMenuOverlay extends ImageButton {
    private ExpandableButtonMenu.OnMenuButtonClick menuButtonClickListener;
    private ShutDownListenter shutDownListenter;
    private Dialog dialog;

    public interface ShutDownListenter {
        void shutThisWindow(boolean flag);
    }

    public ExpandableMenuOverlay(Context context) {
        this(context, null);
    }

    public ExpandableMenuOverlay(Context context, AttributeSet attrs) {
        // Here attrs go only to ImageButton. The library reads its menu attributes from them, such
        // as button texts, images and sizes, and animates the menu open. This stub reads none of
        // them and opens the plain dialog at once.
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    public void setOnMenuButtonClickListener(ExpandableButtonMenu.OnMenuButtonClick listener) {
        menuButtonClickListener = listener;
    }

    public void setShutDownListenter(ShutDownListenter listener) {
        shutDownListenter = listener;
    }

    /**
     * Opens the menu.
     */
    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        ExpandableButtonMenu menu = new ExpandableButtonMenu(getContext());
        final Dialog menuDialog = new Dialog(getContext());
        menu.setOnMenuButtonClickListener(new ExpandableButtonMenu.OnMenuButtonClick() {
            @Override
            public void onClick(ExpandableButtonMenu.MenuButton action) {
                menuDialog.setOnCancelListener(null);
                menuDialog.dismiss();
                if (menuButtonClickListener != null) {
                    menuButtonClickListener.onClick(action);
                }
            }
        });
        menuDialog.setContentView(menu);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (shutDownListenter != null) {
                    shutDownListenter.shutThisWindow(true);
                }
            }
        });
        dialog = menuDialog;
        menuDialog.show();
    }
}
