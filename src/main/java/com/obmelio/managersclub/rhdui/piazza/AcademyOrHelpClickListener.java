/*
 * Opens one of two web screens when a piazza item is tapped. If both article identifiers are
 * present, it opens an academy article; otherwise it opens a help page at the given URL.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.fuwu.academy.RhdAcademyInfoActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdHelpWebActivity;

class AcademyOrHelpClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final String articleUid;
    final String articleId;
    final String helpUrl;

    AcademyOrHelpClickListener(HomePiazzaAdapter owner, String articleUid, String articleId, String helpUrl) {
        this.owner = owner;
        this.articleUid = articleUid;
        this.articleId = articleId;
        this.helpUrl = helpUrl;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Both uid and id must be non-empty, and TextUtils.isEmpty treats null and "" alike. If
        // either one is missing, the click goes to the help page, even when helpUrl is itself
        // empty.
        if (!TextUtils.isEmpty(articleUid) && !TextUtils.isEmpty(articleId)) {
            intent = new Intent(owner.activity, RhdAcademyInfoActivity.class);
            // The article address is a fixed content-page prefix with articleUid appended.
            // articleUid is also what goes under the id extra.
            intent.putExtra("url", "http://web.club.example/interface/h5/articlecontent.php?uid=" + articleUid);
            intent.putExtra("id", articleUid);
        } else {
            intent = new Intent(owner.activity, RhdHelpWebActivity.class);
            intent.putExtra("url", helpUrl);
        }
        owner.activity.startActivity(intent);
    }
}
