/*
 * Base activity with shared UI helpers (toast, confirm and message dialogs, keyboard hiding,
 * screen size) and a small fragment navigation layer. Fragments added through the add methods are
 * pushed on _Fragments. onBackPressed pops the newest one and removes it, and uses the default
 * back behaviour only when the stack is empty. startFragment clears the stack, replaces the
 * container's content and records the root fragment for getVisibleFragment. The dialog and toast
 * helpers post to the UI thread, so they can be called from background threads.
 */
package com.welrivo.fragment.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrivo.R;
import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.utils.config.ConfigurationUtils;

import java.util.Stack;

public class BaseFragmentActivity extends FragmentActivity {

    protected DrawerLayout mDrawerLayout;
    /**
     * Set by the first press in onDoubleBackPressed and cleared by a delayed task 2000 ms later.
     */
    protected boolean doubleBackToExitPressedOnce;

    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A toast with a custom view; its text size in pixels is the configured size
                // factor times START_SIZE.
                Toast toast = new Toast(BaseFragmentActivity.this);
                toast.setDuration(Toast.LENGTH_SHORT);
                LinearLayout tempLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_message, null);
                toast.setView(tempLayout);
                TextView label = (TextView) tempLayout.findViewById(R.id.lblMessage);
                label.setText(message);
                label.setTypeface(ConfigurationUtils.getLabelFont(BaseFragmentActivity.this));
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConfigurationUtils.getTextSizeDiferent(BaseFragmentActivity.this) * ConfigurationUtils.START_SIZE);
                toast.show();
            }
        });

    }

    public void hideSoftKeyboard() {
        // With no focused view, getCurrentFocus() returns null; the exception that follows is
        // swallowed and nothing happens.
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }

    public void confirm(final String text, final String title, final View.OnClickListener okClick) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final ConfirmDialog confirmDialog = new ConfirmDialog(BaseFragmentActivity.this, text, title, new OnOkDialogListener() {
                    @Override
                    public void onOkClick(Dialog dialog) {
                        dialog.dismiss();
                        if (okClick != null) {
                            // The caller's listener gets a null view and runs only after the
                            // dialog is dismissed.
                            okClick.onClick(null);
                        }
                    }
                });

                confirmDialog.show();

            }
        });


    }

    public void showMessageBox(final String text, final String title, final OnOkDialogListener okClick) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageDialog messageDialog = new MessageDialog(BaseFragmentActivity.this, text, title, new OnOkDialogListener() {
                    @Override
                    public void onOkClick(Dialog dialog) {
                        dialog.dismiss();
                        if (okClick != null) {
                            okClick.onOkClick(dialog);
                        }
                    }
                });

                // A touch outside the message dialog also dismisses it.
                messageDialog.setCanceledOnTouchOutside(true);
                messageDialog.show();
            }
        });

    }

    /**
     * Default transitions for addFragment, addFragmentAsTag, removeFragment and the overridden
     * startActivity; subclasses may reassign them.
     */
    protected int animation_out = R.anim.fade_out;
    protected int animation_in = R.anim.fade_in;

    /**
     * With animation_start_out left at 0, startFragment skips custom animations even when
     * animation is true.
     */
    protected int animation_start_in = 0;
    protected int animation_start_out = 0;


    @SuppressWarnings("deprecation")
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getWindowManager();
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    @SuppressWarnings("deprecation")
    public int getScreenHeight() {
        WindowManager wm = (WindowManager) getWindowManager();
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * Root fragment from startFragment; getVisibleFragment uses it only when _Fragments is empty.
     */
    private Fragment _StartedFragment;
    protected Stack<Fragment> _Fragments = new Stack<Fragment>();

    public void startFragment(Fragment fragment, int container, boolean animation) {

        // Only the tracking stack is cleared. replace removes fragments from this container, but
        // fragments added elsewhere stay attached and are no longer popped by back.
        _Fragments.removeAllElements();
        _StartedFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animation && animation_start_out > 0)
            transaction.setCustomAnimations(animation_start_in, animation_start_out);
        transaction.replace(container, fragment);
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change can be
        // lost if the activity state is restored.
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("NewApi")
    public void addFragment(Fragment fragment, int container) {

        // Back navigation for these fragments relies on _Fragments, not the FragmentManager back
        // stack.
        _Fragments.addElement(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(animation_in, animation_out);
        transaction.add(container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("NewApi")
    public void addFragmentFrombtn(Fragment fragment, int container, View btn) {

        _Fragments.addElement(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        // The shared-element name is fixed, and this is the only add method that also records a
        // FragmentManager back-stack entry.
        btn.setTransitionName("button_transition");
        transaction.addSharedElement(btn, "button_transition");
        transaction.addToBackStack(null);
        transaction.add(container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("NewApi")
    public void addFragment(Fragment fragment, int container, int animation_in_t, int animation_out_t) {

        _Fragments.addElement(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(animation_in_t, animation_out_t);
        transaction.add(container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("NewApi")
    public void addFragmentAsTag(Fragment fragment, String tag) {

        _Fragments.addElement(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(animation_in, animation_out);
        // Adds a fragment with no container, but it is still pushed on the stack, so back removes
        // it like a visible one.
        transaction.add(fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {

        // Stack.remove drops the first equal entry and does nothing if the fragment isn't tracked.
        _Fragments.remove(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(animation_in, animation_out);
        transaction.remove(fragment);

        transaction.commitAllowingStateLoss();
    }

    public void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = null;
        // The popped entry is null-checked because the Vector-based stack accepts null elements.
        if (!_Fragments.isEmpty())
            fragment = _Fragments.pop();

        if (fragment != null) {
            removeFragment(fragment);
        } else
            super.onBackPressed();
    }

    public void closeAllFragments() {
        if (_Fragments != null) {
            // Removes fragments from newest to oldest, each in its own transaction.
            while (!_Fragments.isEmpty()) {
                Fragment fragment = _Fragments.pop();
                if (fragment != null)
                    removeFragment(fragment);
            }
        }
    }

    public void onDoubleBackPressed() {

        // A second press within the 2000 ms window runs the default back behaviour and then ends
        // the process with System.exit(0).
        if (doubleBackToExitPressedOnce) {
            superOnBackPressed();
            System.exit(0);
            return;
        }
        this.doubleBackToExitPressedOnce = true;

        showMessage(getResources().getString(R.string.exit_message));
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Starts the activity without the overridePendingTransition applied below.
     */
    public void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition must come right after startActivity to affect that transition.
        overridePendingTransition(animation_in, animation_out);
    }


    /**
     * Checks the top of the stack first and then scans from the oldest entry for any visible
     * fragment. It returns null when none is visible, including an empty stack with no visible
     * root.
     */
    public Fragment getVisibleFragment() {
        int fragmentSize = _Fragments.size();
        if (fragmentSize <= 0) {

            if (_StartedFragment != null && _StartedFragment.isVisible())
                return _StartedFragment;
            return null;
        }
        Fragment lastFragment = _Fragments.elementAt(fragmentSize - 1);
        if (lastFragment != null && lastFragment.isVisible())
            return lastFragment;
        for (Fragment fragment : _Fragments) {
            if (fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * These overloads have empty bodies here and do nothing unless a subclass overrides them.
     */
    public void addFragment(Fragment fragment, String tag) {
    }

    public void addFragmentFrom(Fragment fragment, View view) {
    }

    public void startFragment(Fragment fragment) {
    }

}
