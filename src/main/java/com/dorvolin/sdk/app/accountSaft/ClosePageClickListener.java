/*
 * Click listener that keeps the question detail page and calls that page's finish when tapped.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

/**
 * Closes the question detail page.
 */
class ClosePageClickListener implements View.OnClickListener {
    final MyQuestionDetailPage page;

    ClosePageClickListener(MyQuestionDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.finish();
    }
}
