/*
 * Handles a tap on the retry row: it removes the error view from its LinearLayout parent, shows
 * every sibling, clears the list's reference so the leading row disappears, then asks the list's
 * DoReload to reload.
 */
package ir.zalvabex.app.components;

import android.view.View;
import android.widget.LinearLayout;

class RetryInternetClickListener implements View.OnClickListener {
    final AdsRecycleView recycleView;

    RetryInternetClickListener(AdsRecycleView rv) {
        recycleView = rv;
    }
    @Override
    public void onClick(View view) {
        LinearLayout mainLayout = (LinearLayout) recycleView._internetErrorView.getParent();
        // Walks backwards so that removing the error view doesn't shift children not yet visited.
        for (int i = mainLayout.getChildCount() - 1; i >= 0; i--) {
            View v = mainLayout.getChildAt(i);
            if (v == recycleView._internetErrorView)
                mainLayout.removeView(recycleView._internetErrorView);
            else
                v.setVisibility(View.VISIBLE);
        }
        recycleView._internetErrorView = null;

        recycleView.doreload.reload(recycleView);
    }
}
