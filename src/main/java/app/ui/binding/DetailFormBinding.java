package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.my4d.common.view.CustomSpinnerEditText;
import com.evneren.my4d.common.view.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds references to a large detail form under a LinearLayout root. It covers cards, spinner
 * inputs, labels, photos, icons, two Groups and a ConstraintLayout container. Every field is final
 * and assigned once. A layout change therefore means updating the fields, the parameter list and
 * the assignments together.
 */
public final class DetailFormBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final MaterialCardView firstCard;

    @NonNull public final CustomSpinnerEditText firstInput;

    @NonNull public final MaterialTextView titleText;

    @NonNull public final CustomTextView firstLabel;

    @NonNull public final MaterialCardView secondCard;

    @NonNull public final LinearLayout firstPanel;

    @NonNull public final CustomTextView secondLabel;

    @NonNull public final CustomTextView thirdLabel;

    @NonNull public final CustomSpinnerEditText secondInput;

    @NonNull public final LinearLayout secondPanel;

    @NonNull public final MaterialButton submitButton;

    @NonNull public final NestedScrollView scrollView;

    @NonNull public final MaterialTextView fourthLabel;

    @NonNull public final MaterialTextView fifthLabel;

    @NonNull public final ImageView firstIcon;

    @NonNull public final SimpleDraweeView firstPhoto;

    @NonNull public final MaterialCardView thirdCard;

    @NonNull public final MaterialTextView sixthLabel;

    @NonNull public final MaterialTextView seventhLabel;

    /**
     * A ConstraintLayout Group sets visibility on all of its referenced views as a set. Changing
     * visibility on group shows or hides every member, not a single view.
     */
    @NonNull public final Group group;

    @NonNull public final MaterialTextView eighthLabel;

    @NonNull public final MaterialTextView ninthLabel;

    @NonNull public final MaterialCardView fourthCard;

    @NonNull public final ConstraintLayout container;

    @NonNull public final SimpleDraweeView secondPhoto;

    @NonNull public final ImageView secondIcon;

    @NonNull public final ImageView thirdIcon;

    @NonNull public final Group secondGroup;

    @NonNull public final MaterialButton actionButton;

    @NonNull public final MaterialCardView fifthCard;

    @NonNull public final ImageView fourthIcon;

    /**
     * Many parameters share a type: five cards, many MaterialTextViews, two Groups, two photos and
     * four icons. A swapped argument still compiles, so callers must keep this order exactly.
     */
    public DetailFormBinding(

            @NonNull LinearLayout root,

            @NonNull MaterialCardView firstCard,

            @NonNull CustomSpinnerEditText firstInput,

            @NonNull RecyclerView firstList,

            @NonNull MaterialTextView titleText,

            @NonNull CustomTextView firstLabel,

            @NonNull MaterialCardView secondCard,

            @NonNull LinearLayout firstPanel,

            @NonNull CustomTextView secondLabel,

            @NonNull CustomTextView thirdLabel,

            @NonNull CustomSpinnerEditText secondInput,

            @NonNull LinearLayout secondPanel,

            @NonNull MaterialButton submitButton,

            @NonNull NestedScrollView scrollView,

            @NonNull MaterialTextView fourthLabel,

            @NonNull MaterialTextView fifthLabel,

            @NonNull ImageView firstIcon,

            @NonNull SimpleDraweeView firstPhoto,

            @NonNull MaterialCardView thirdCard,

            @NonNull MaterialTextView sixthLabel,

            @NonNull MaterialTextView seventhLabel,

            @NonNull Group group,

            @NonNull MaterialTextView eighthLabel,

            @NonNull MaterialTextView ninthLabel,

            @NonNull RecyclerView secondList,

            @NonNull MaterialCardView fourthCard,

            @NonNull ConstraintLayout container,

            @NonNull SimpleDraweeView secondPhoto,

            @NonNull ImageView secondIcon,

            @NonNull ImageView thirdIcon,

            @NonNull Group secondGroup,

            @NonNull MaterialButton actionButton,

            @NonNull MaterialCardView fifthCard,

            @NonNull ImageView fourthIcon) {
        this.root = root;
        this.firstCard = firstCard;
        this.firstInput = firstInput;
        this.titleText = titleText;
        this.firstLabel = firstLabel;
        this.secondCard = secondCard;
        this.firstPanel = firstPanel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.secondInput = secondInput;
        this.secondPanel = secondPanel;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.firstIcon = firstIcon;
        this.firstPhoto = firstPhoto;
        this.thirdCard = thirdCard;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.group = group;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.fourthCard = fourthCard;
        this.container = container;
        this.secondPhoto = secondPhoto;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.secondGroup = secondGroup;
        this.actionButton = actionButton;
        this.fifthCard = fifthCard;
        this.fourthIcon = fourthIcon;
    }

    /**
     * Returns the LinearLayout root, not scrollView, even though the form contains a
     * NestedScrollView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
