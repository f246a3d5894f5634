/*
 * Handles touches on the dynamic-password field of LoginDialog's token overlay. A press toggles
 * the soft keyboard. A release pastes a six-digit clipboard code into the field and clears the
 * clipboard, as showTokenInput does when the overlay first appears.
 */
package com.dorvolin.sdk.login;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class TokenTouchListener implements View.OnTouchListener {
    final LoginDialog dialog;

    TokenTouchListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns true for every event, so the EditText's own touch handling never runs, which is why
     * the caret is moved to the end by hand.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 手指接触屏幕
                // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
                // shown, so each press flips its state.
                dialog.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 尝试自动弹出键盘
                break;

            case MotionEvent.ACTION_UP:
                String copy = "";
                try {
                    dialog.clipData = dialog.clipboardManager.getPrimaryClip();
                    copy = dialog.clipData.getItemAt(0).getText().toString();
                } catch (Exception e) {
                }

                // The same six-digit rule as showTokenInput applies, e.g. "123456" is pasted and
                // "12345" is not.
                if (copy.length() == 6 && LoginDialog.isAllDigits(copy)) {
                    dialog.tokenEditText.setText(copy);
                    ClipData emptyClip = ClipData.newPlainText("Label", "");
                    dialog.clipboardManager.setPrimaryClip(emptyClip);
                    Toast.makeText(dialog.activity, "粘贴成功", Toast.LENGTH_LONG).show();
                }
                dialog.moveCursorToEnd(dialog.tokenEditText); // 始终执行光标移动
                break;
        }
        return true;
    }
}
