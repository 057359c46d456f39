/*
 * Displays an expandable three-button menu over the screen and turns each button into a navigation
 * step that opens another screen and closes this one. initView inflates the layout and reads the
 * theme's activity-close animations. It then makes a tap on the outside area finish the screen,
 * and shows the menu overlay with a shutdown listener and a button listener. The close animations
 * read there are applied only when the overlay itself reports shutdown.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;

import lt.lemonlabs.android.expandablebuttonmenu.ExpandableButtonMenu;
import lt.lemonlabs.android.expandablebuttonmenu.ExpandableMenuOverlay;

public class ExpandButtonMenuActivity extends BaseActivity {

    /**
     * Animation resource ids resolved in initView from the theme's window animation style; each is
     * 0 when the theme defines none.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;
    // android:windowAnimationStyle in styles.xml



    private ExpandableMenuOverlay menuOverlay;
    private View outSideView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_expend_button_menu);
        ButterKnife.bind(this);


        // The lookup has two steps: first the style id held by windowAnimationStyle, then the
        // close-enter and close-exit animations inside that style. Each TypedArray is recycled
        // before the variable is reused.
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowAnimationStyle
        });
        // Falls back to 0 when the theme sets no window animation style.
        int windowAnimationStyleResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        typedArray = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{
                android.R.attr.activityCloseEnterAnimation,
                android.R.attr.activityCloseExitAnimation,
        });
        activityCloseEnterAnimation = typedArray.getResourceId(0, 0);
        activityCloseExitAnimation = typedArray.getResourceId(1, 0);
        typedArray.recycle();


        // A tap outside the menu finishes without overriding the transition, so the default close
        // animation applies there.
        outSideView = findViewById(R.id.outside_view);
        outSideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        menuOverlay = (ExpandableMenuOverlay) findViewById(R.id.button_menu);
        // The overlay is shown before its listeners are attached.
        menuOverlay.show();
        menuOverlay.setShutDownListenter(shutDownListenter);

        menuOverlay.setOnMenuButtonClickListener(new ExpandableButtonMenu.OnMenuButtonClick() {
            @Override
            public void onClick(ExpandableButtonMenu.MenuButton button) {
                switch (button) {
                    case LEFT:

                        // Each branch starts the target screen and then finishes this one, so the
                        // menu does not stay on the back stack.
                        Intent intent = new Intent(getContext(), SelectCayStyleActivity1703.class);
                        startActivity(intent);
                        finish();
                        break;
                    case MID:
                        startActivity(new Intent(getContext(), SearchVinActivity.class));
                        finish();
                        break;
                    case RIGHT:

                        // Built from the application context rather than this activity. It carries
                        // two extras: itemName set to 车型 and FrombuyHelper set to true.
                        Intent intent2 = new Intent(UQiApplication.getContext(), CarTypesActivity.class);
                        intent2.putExtra("itemName", "车型");
                        intent2.putExtra("FrombuyHelper", true);
                        startActivity(intent2);
                        finish();
                        break;

                    default:
                        break;
                }
            }


        });


    }

    /**
     * Called by the overlay when it closes itself; the flag argument is ignored and the activity
     * always finishes.
     */
    ExpandableMenuOverlay.ShutDownListenter shutDownListenter = new ExpandableMenuOverlay.ShutDownListenter() {

        @Override
        public void shutThisWindow(boolean flag) {

            finish();
            // overridePendingTransition must follow finish to apply the theme's close animations
            // to this exit. When both ids are 0, no animation is played.
            overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);

        }

    };


}
