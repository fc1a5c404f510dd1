/*
 * Extends the detail screen with user actions: opening a chat, sending or deleting a friend
 * request through a confirmation dialog, and sending gifts. Each network call runs in an AsyncTask
 * whose result is shown as a toast or confirmation dialog. Subclasses assign the button views
 * before calling super.onCreate, which attaches listeners, and they supply the item through
 * loadDetailData; getItem casts the inherited item to UserDetailItemExtended. setContent copies
 * the friend state into m_isfriend, which later decides whether the request button opens the
 * delete or the request dialog. Chat and friend actions are blocked for the demo user and for the
 * user's own profile outside a community.
 */
package com.zalledor.core.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalledor.core.IntentConfig;
import com.zalledor.core.R;
import com.zalledor.core.adapter.GiftItemAdapter;
import com.zalledor.core.connector.SG;
import com.zalledor.core.detailitems.UserDetailItemExtended;
import com.zalledor.core.utils.U;

/**
 * Base class that implements the functionality for displaying a detail view of a
 * user and provides the methods for the {@link UserDetailItemExtended} to be
 * implemented.
 */
public abstract class BaseUserDetailActivity extends BaseDetailActivity {

    private static final String TAG = BaseUserDetailActivity.class.getSimpleName();

    /**
     * Each button receives a listener in onCreate only if a subclass assigned it before calling
     * super.onCreate.
     */
    protected View m_btn_flirt;
    protected View m_btn_invite;
    protected View m_btn_message;
    protected View m_btn_request;
    protected GiftItemAdapter m_giftadapter;
    protected View m_add_fav_btn;
    protected ImageView m_add_fav_btn_img = null;
    protected TextView m_add_fav_btn_text = null;
    /** Whether the shown user is a friend of the current user. */
    protected boolean m_isfriend = false;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle _savedInstanceState) {
        Log.v(TAG, "[onCreate]");
        super.onCreate(_savedInstanceState);

        // attach listener

        if (m_btn_flirt != null) {
            m_btn_flirt.setOnClickListener(this);
        }

        if (m_btn_invite != null) {
            m_btn_invite.setOnClickListener(this);
        }

        if (m_btn_message != null) {
            m_btn_message.setOnClickListener(this);
        }

        if (m_btn_request != null) {
            m_btn_request.setOnClickListener(this);
        }
        if (m_add_fav_btn != null) {
            m_add_fav_btn.setOnClickListener(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setContent() {
        super.setContent();

        // With a null item, m_isfriend keeps its previous value and the request label is left
        // unchanged.
        final UserDetailItemExtended item = getItem();
        if (item != null) {
            m_isfriend = item.isFriend();
            if (m_isfriend) {
                // The label is set only when the request view is a Button; other view types keep
                // their look while m_isfriend is still updated.
                if (m_btn_request instanceof Button) {
                    ((Button) m_btn_request).setText(getResources().getString(R.string.userdetail_delete));
                }
            } else {
                if (m_btn_request instanceof Button) {
                    ((Button) m_btn_request).setText(getResources().getString(R.string.userdetail_add));
                }
            }
        }
    }

    /**
     * Returns a {@link UserDetailItemExtended}.
     *
     * @return
     */
    public final UserDetailItemExtended getItem() {
        // The cast fails with a ClassCastException if m_item holds another type; a null item is
        // returned as null.
        return (UserDetailItemExtended) m_item;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View _view) {
        // flirt or invite button: nothing to do
        if (_view == m_btn_flirt || _view == m_btn_invite) {

            // start chat with this user
        } else if (_view == m_btn_message) {
            if (!U.isDemoHandling(this, this)) {
                // Blocks chatting with oneself outside a community: with own ID 5, shown ID 5 and
                // community 0 nothing happens, while community 3 still opens the chat.
                if (getItem().getUserID() != SG.getInstance().getUserID() || getItem().getCommunityID() != 0) {
                    final Intent i = intentChatActivity(this, getItem().getUserID(), getItem().getCommunityID(),
                            getItem().getUsername());
                    startActivity(i);
                }
            }

        } else if (_view == m_btn_request) {
            // Show add/delete friend dialog -- can only send requests if not
            // demouser
            if (!U.isDemoHandling(this, this)) {
                // The same self check as for chat, so no friend request or delete can target one's
                // own profile outside a community.
                if (getItem().getUserID() != SG.getInstance().getUserID() || getItem().getCommunityID() != 0) {
                    if (m_isfriend) {
                        dialogFriendDelete();
                    } else {
                        dialogFriendRequest();
                    }
                }
            }

        } else if (_view == m_add_fav_btn) {
            // The favourite button only logs; no favourite is stored here.
            Log.w(TAG, "onClick m_add_fav_btn");

        } else if (_view == m_detailImg) {
            // Tapping the detail image opens the image dialog for the current item.
            dialogImageDetail(getItem());
        }else { // default
            Log.w(TAG, "we got an unhandled onClick event here ...");
        }
    }


    /**
     * Protected so a subclass can change which chat screen the message button opens.
     */
    protected Intent intentChatActivity(final Context _ctx, final int _uID, final int _cID, final String _username) {
        return IntentConfig.get().getIntentChatNew(_ctx, _uID, _cID, _username);
    }

    // ---------------------------------------------------------------------------
    // FRIENDS
    // ---------------------------------------------------------------------------
    /**
     * Sends a friend request to the given user. If communityID is provided, a
     * community invite is sent instead.
     */
    private final void dialogFriendRequest() {
        final AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Freundesanfrage");
        bld.setMessage("Abfrage senden?");
        bld.setPositiveButton("Senden", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                Log.v(TAG, "Send friend request");
                // Arguments go in the order user ID then community ID, matching params[0] and
                // params[1] in SendFriendRequestTask.
                new SendFriendRequestTask().execute(getItem().getUserID(), getItem().getCommunityID());
            }

        });

        bld.setNegativeButton("Abbrechen", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                Log.v(TAG, "Close friend request");
            }
        });

        bld.create().show();
    }

    /**
     * Sends a request to delete a user from friend list.
     */
    private final void dialogFriendDelete() {
        final AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Freund löschen?");
        bld.setMessage("Bitte bestätigen");
        bld.setPositiveButton("Löschen", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                Log.v(TAG, "Delete app friend");
                // Only the user ID is passed; the delete ignores the community ID.
                new SendDeleteFriendTask().execute(getItem().getUserID());
            }

        });

        bld.setNegativeButton("Abbrechen", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                Log.v(TAG, "Close friend delete dialog");
            }
        });

        bld.create().show();
    }

    /**
     * Async class to send friend request.
     */
    private class SendFriendRequestTask extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(final Integer... params) {

            final int userid = params[0];
            final int communityid = params[1];

            boolean success;

            // Community ID 0 sends a plain contact request; any other value, e.g. 4, sends a
            // community invite that also carries the shown username.
            if (communityid == 0) {
                success = SG.getInstance().sendUserContactRequest(userid);
            } else {
                // The username is read from getItem on the background thread at the time the task
                // runs.
                success = SG.getInstance().sendCommunityUserMelvitraInvite(userid, communityid,
                        getItem().getUsername());
            }
            return success;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // Unboxes the Boolean; false shows a short toast, true a confirmation dialog.
            if (!result) {
                U.showShortToast(BaseUserDetailActivity.this,
                        "Anfrage fehlgeschlagen.");
            } else {
                U.showConfirmationDialog(BaseUserDetailActivity.this,
                        "Anfrage gesendet.");
            }
        }
    }

    /**
     * Async class to remove a user from friend list.
     */
    private class SendDeleteFriendTask extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(final Integer... params) {
            final int userid = params[0];
            return SG.getInstance().removeUserFromContacts(userid);
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            if (result) {
                U.showConfirmationDialog(BaseUserDetailActivity.this,
                        "Freund erfolgreich gelöscht!");
                // Only the flag is reset and the button label is not changed, so the next click on
                // the request button opens the request dialog.
                m_isfriend = false;
            } else {
                U.showShortToast(BaseUserDetailActivity.this, "Fehler beim Löschen");
            }
        }
    }

    // ---------------------------------------------------------------------------
    // FLIRTS
    // ---------------------------------------------------------------------------

    public class SendGiftToServerTask extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(final Integer... params) {
            Log.i(TAG, "SendGiftTask " + params[0] + "/" + params[1] + "/" + params[2]);
            // Passes the own user ID, the three task parameters in order, 1 and false; the
            // returned int is checked against 200 in onPostExecute.
            return SG.getInstance().sendGift(SG.getInstance().getUserID(), params[0], params[1], params[2],1 , false);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Any result other than 200 is reported as a send failure.
            if (result != 200) {
                U.showShortToast(BaseUserDetailActivity.this, "Fehler beim Versenden!");
            } else {
                U.showConfirmationDialog(BaseUserDetailActivity.this, "Flirt erfolgreich gesendet!");
            }
            super.onPostExecute(result);
        }

    }

    /*
     * loads user detail data
     */
    @Override
    protected abstract UserDetailItemExtended loadDetailData();
}
