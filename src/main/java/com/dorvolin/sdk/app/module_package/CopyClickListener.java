/*
 * Copies the text of the builder's codeView to the clipboard and shows a short toast of that text
 * plus a fixed notice. It relies on CodeDialogBuilder.build() having set codeView and
 * clipboardManager first.
 */
package com.dorvolin.sdk.app.module_package;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
    final CodeDialogBuilder builder;

    CopyClickListener(CodeDialogBuilder codeDialogBuilder) {
        builder = codeDialogBuilder;
    }

    @Override
    public void onClick(View view) {
        ClipData clipData = ClipData.newPlainText("Label",
                builder.codeView.getText());
        builder.clipboardManager.setPrimaryClip(clipData);

        Toast.makeText(builder.context, builder.codeView.getText() + "已复制到剪贴板", Toast
                .LENGTH_SHORT).show();
    }
}
