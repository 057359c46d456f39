// Stand-in for the ExpandableButtonMenu library's ExpandableButtonMenu (not served by any registry): the row of three menu buttons (LEFT, MID, RIGHT, labelled with those names) that ExpandableMenuOverlay opens; a press is reported to the OnMenuButtonClick listener.
package lt.lemonlabs.android.expandablebuttonmenu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ExpandableButtonMenu extends LinearLayout {

    public enum MenuButton {
        LEFT, MID, RIGHT
    }

    public interface OnMenuButtonClick {
        void onClick(MenuButton action);
    }

    private OnMenuButtonClick listener;

    public ExpandableButtonMenu(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        for (final MenuButton menuButton : MenuButton.values()) {
            Button button = new Button(context);
            button.setText(menuButton.name());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(menuButton);
                    }
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnMenuButtonClickListener(OnMenuButtonClick listener) {
        this.listener = listener;
    }
}
