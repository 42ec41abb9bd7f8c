// Stand-in for Kakao PlusFriend SDK (com.kakao.plusfriend, not served on Maven Central): only the members this app calls.
package com.kakao.plusfriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a Kakao channel's 1:1 chat page in whatever app handles the link.
 */
public class PlusFriendService {

    private static final PlusFriendService instance = new PlusFriendService();

    private PlusFriendService() {
    }

    public static PlusFriendService getInstance() {
        return instance;
    }

    /**
     * Starts an ACTION_VIEW intent for https://pf.kakao.com/{plusFriendId}/chat. Throws
     * ActivityNotFoundException when nothing can open it.
     */
    public void chat(Context context, String plusFriendId) {
        Uri uri = Uri.parse("https://pf.kakao.com/").buildUpon()
                .appendPath(plusFriendId)
                .appendPath("chat")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
