// Stand-in for the ziyeyouhu keyboard library's KeyboardUtil (not served by any registry): a VIN keyboard built in code (0-9, A-Z without I, O and Q, delete, confirm, hide) added at the bottom of the given root layout, typing into the EditText it was opened for.
package com.ziyeyouhu.library;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class KeyboardUtil {
    public static final int KEYBOARD_SHOW = 1;
    public static final int KEYBOARD_HIDE = 2;
    private static final String[] KEY_ROWS = {"1234567890", "ABCDEFGHJK", "LMNPRSTUVW", "XYZ"};

    /**
     * The keyboard layout while it is shown, else null.
     */
    public static View keyboardView;

    public boolean isShow;

    private final Context context;
    private final LinearLayout rootView;
    private final ScrollView scrollView;
    private LinearLayout keyboardLayout;
    private LinearLayout keys;
    private TextView keyLabel;
    private EditText editText;
    private int keyboardType;

    private KeyBoardStateChangeListener stateChangeListener;
    private InputFinishListener inputFinishListener;
    private ButtonListener buttonListener;

    public interface KeyBoardStateChangeListener {
        /**
         * state: KEYBOARD_SHOW or KEYBOARD_HIDE.
         */
        void KeyBoardStateChange(int state, EditText editText);
    }

    public interface InputFinishListener {
        /**
         * The hide key was pressed; onclickType is the keyboard type the field was opened with.
         */
        void inputHasOver(int onclickType, EditText editText);
    }

    public interface ButtonListener {
        /**
         * The confirm key was pressed.
         */
        void buttonEvent(EditText editText);
    }

    /**
     * @param rootView   the layout the keyboard is added to, at its bottom
     * @param scrollView the content scrolled when the keyboard opens (see KeyboardTouchListener)
     */
    public KeyboardUtil(Context context, LinearLayout rootView, ScrollView scrollView) {
        this.context = context;
        this.rootView = rootView;
        this.scrollView = scrollView;
    }

    /**
     * An EditText that keeps the system keyboard: touching it closes this one.
     */
    public void setOtherEdittext(EditText other) {
        other.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShow) {
                    hideAllKeyBoard();
                    hideKeyboardLayout();
                }
                return false;
            }
        });
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void setInputOverListener(InputFinishListener listener) {
        inputFinishListener = listener;
    }

    public void setOnButtonListener(ButtonListener listener) {
        buttonListener = listener;
    }

    /**
     * The text of the bar above the keys (e.g. a count or check result).
     */
    public void setKeyLabel(String label) {
        if (keyLabel != null) {
            keyLabel.setText(label);
        }
    }

    /**
     * Opens the keyboard for editText (the system keyboard stays closed).
     */
    void showKeyBoardLayout(EditText editText, int keyboardType, int scrollTo) {
        this.editText = editText;
        this.keyboardType = keyboardType;
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        }
        editText.requestFocus();
        hideSystemKeyBoard();
        if (keyboardLayout == null) {
            keyboardLayout = buildKeyboard();
        }
        if (keyboardLayout.getParent() == null) {
            rootView.addView(keyboardLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        keys.setVisibility(View.VISIBLE);
        keyboardView = keyboardLayout;
        if (scrollTo >= 0) {
            scrollView.smoothScrollTo(0, scrollTo);
        }
        isShow = true;
        if (stateChangeListener != null) {
            stateChangeListener.KeyBoardStateChange(KEYBOARD_SHOW, editText);
        }
    }

    public void hideSystemKeyBoard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * Hides the keys (the bar stays until hideKeyboardLayout).
     */
    public void hideAllKeyBoard() {
        if (keys != null) {
            keys.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the keyboard off the screen.
     */
    public void hideKeyboardLayout() {
        if (keyboardLayout != null && keyboardLayout.getParent() != null) {
            rootView.removeView(keyboardLayout);
        }
        keyboardView = null;
        if (isShow) {
            isShow = false;
            if (stateChangeListener != null) {
                stateChangeListener.KeyBoardStateChange(KEYBOARD_HIDE, editText);
            }
        }
    }

    private LinearLayout buildKeyboard() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFD1D5DB);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        keyLabel = new TextView(context);
        keyLabel.setGravity(Gravity.CENTER);
        bar.addView(keyLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(key("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllKeyBoard();
                hideKeyboardLayout();
                if (inputFinishListener != null) {
                    inputFinishListener.inputHasOver(keyboardType, editText);
                }
            }
        }));
        layout.addView(bar);

        keys = new LinearLayout(context);
        keys.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < KEY_ROWS.length; r++) {
            LinearLayout row = new LinearLayout(context);
            for (final char c : KEY_ROWS[r].toCharArray()) {
                row.addView(key(String.valueOf(c), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type(String.valueOf(c));
                    }
                }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            if (r == KEY_ROWS.length - 1) {
                row.addView(key("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete();
                    }
                }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
                row.addView(key("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            buttonListener.buttonEvent(editText);
                        }
                    }
                }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
            }
            keys.addView(row);
        }
        layout.addView(keys);
        return layout;
    }

    private Button key(String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setMinWidth(0);
        button.setPadding(0, 0, 0, 0);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Puts text in place of the selection (at the cursor; at the end when there is none).
     */
    private void type(String text) {
        Editable editable = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) {
            start = editable.length();
            end = start;
        }
        editable.replace(start, end, text);
    }

    /**
     * Deletes the selection, else the character before the cursor.
     */
    private void delete() {
        Editable editable = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) {
            return;
        }
        if (start != end) {
            editable.delete(start, end);
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }
}
