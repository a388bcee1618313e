/*
 * Binds a LinearLayout login screen holding four MaterialCardViews and a LoginButton. bind
 * requires each child by its snake_case id and throws NullPointerException with the id's name for
 * the first one missing. It also reuses the root view as the panel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.my4d.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginCardsBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final MaterialCardView firstCard;

    @NonNull public final LoginButton loginButton;

    @NonNull public final MaterialCardView secondCard;

    /**
     * When built by bind, this is the same object as root, because bind passes the root for both.
     */
    @NonNull public final LinearLayout panel;

    @NonNull public final MaterialCardView thirdCard;

    @NonNull public final MaterialCardView fourthCard;

    public LoginCardsBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialCardView firstCard,
            @NonNull LoginButton loginButton,
            @NonNull MaterialCardView secondCard,
            @NonNull LinearLayout panel,
            @NonNull MaterialCardView thirdCard,
            @NonNull MaterialCardView fourthCard) {
        this.root = root;
        this.firstCard = firstCard;
        this.loginButton = loginButton;
        this.secondCard = secondCard;
        this.panel = panel;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static LoginCardsBinding bind(@NonNull View rootView) {
        // Lookups go first_card, login_button and second_card, then third_card and fourth_card;
        // the first miss ends bind.
        MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, R.id.first_card);
        if (firstCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.first_card));
        }

        // LoginButton is the login widget class from com.facebook.login.widget; bind checks only
        // that it is present.
        LoginButton loginButton = ViewBindings.findChildViewById(rootView, R.id.login_button);
        if (loginButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.login_button));
        }

        MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, R.id.second_card);
        if (secondCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.second_card));
        }

        // The cast sits between the lookups. If rootView is not a LinearLayout, the
        // ClassCastException comes only after the first three children were found, and before the
        // last two are checked.
        LinearLayout root = (LinearLayout) rootView;

        MaterialCardView thirdCard = ViewBindings.findChildViewById(rootView, R.id.third_card);
        if (thirdCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.third_card));
        }

        MaterialCardView fourthCard = ViewBindings.findChildViewById(rootView, R.id.fourth_card);
        if (fourthCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fourth_card));
        }

        // root appears twice, once as the root and once in the panel position, so no separate
        // panel view is looked up.
        return new LoginCardsBinding(root, firstCard, loginButton, secondCard, root, thirdCard, fourthCard);
    }
}
