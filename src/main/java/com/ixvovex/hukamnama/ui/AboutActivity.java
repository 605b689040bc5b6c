/*
 * Builds a ListView in code with one row per AboutItem constant, in enum order. A tap maps the row
 * position back to its constant. Most items start an Intent: a web page, the store listing, a
 * share chooser or an email app. Deleting the account asks for confirmation first, then calls
 * FirebaseService and shows the result in a Snackbar over the list.
 */
package com.ixvovex.hukamnama.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ixvovex.android.snauthlib.Utils;
import com.ixvovex.hukamnama.BuildConfig;
import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.core.AboutItem;
import com.ixvovex.hukamnama.di.AppComponent;
import com.ixvovex.hukamnama.services.firebase.FirebaseService;

import kotlin.Unit;

/**
 * Lists the AboutItem entries; picking one does its action.
 */
public class AboutActivity extends BaseActivity {
    private ListView listView;

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        // ArrayAdapter alone would put toString into text1 only. super.getView builds the row, and
        // then both lines are overwritten with the item's title and subtitle.
        listView.setAdapter(new ArrayAdapter<AboutItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, AboutItem.values()) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).title);
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).subtitle);
                return view;
            }
        });
        // position indexes the same values() array the adapter was given, so a tap always maps to
        // the row's own item.
        listView.setOnItemClickListener((parent, view, position, id) -> onAboutItemClick(AboutItem.values()[position]));
    }

    private void onAboutItemClick(AboutItem item) {
        // Built on every tap but used only by TELL_A_FRIEND.
        String appLink = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
        switch (item) {
            case DONATE:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.aboutDonateUrl))));
                break;
            case RATE_APP:
                // The market: scheme opens the listing in an installed app that handles that
                // scheme.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
                break;
            case OTHER_IXVOVEX_APPS:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.aboutOtherAppsUrl))));
                break;
            case TELL_A_FRIEND:
                Intent sendIntent = new Intent(Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.tellAFriendText, appLink))
                        .setType("text/plain");
                // The chooser asks the user to pick a sharing app each time, under the
                // tell-a-friend title.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.aboutTellAFriend)));
                break;
            case SEND_FEEDBACK:
                // ACTION_SENDTO with a mailto: URI limits the choice to email apps.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.aboutFeedbackEmail))));
                break;
            case DELETE_MY_ACCOUNT:
                // Deletion runs only from the OK button. Cancel just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.aboutDeleteMyAccount)
                        .setMessage(R.string.deleteMyAccountConfirm)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> deleteMyAccount())
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
        }
    }

    private void deleteMyAccount() {
        // The callback is a Kotlin function type, so from Java it must return Unit.INSTANCE. The
        // deleted argument says whether the data were removed.
        new FirebaseService().deleteUserData(deleted -> {
            if (deleted) {
                // Signs out only after a successful deletion. On failure the user stays signed in
                // and sees only the failure message.
                Utils.signOut();
            }
            showMessage(listView, getString(deleted ? R.string.accountDeleted : R.string.accountNotDeleted));
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
