/*
 * Holds typed references to the views of the detail_form layout, plus a second set of names that
 * point at some of the same views. Callers either use one of the two inflate methods, which both
 * end in bind, or hand an already-inflated view straight to bind. bind looks up each child by id
 * in a fixed order and throws NullPointerException naming the first id it cannot find, so a
 * binding that bind returns has every field set. The constructor stores each view once and then
 * copies eleven of those references into the alias fields, so both names reach one view object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;

/**
 * Built by bind or by the public constructor. The constructor takes thirty-four arguments, root
 * included; they become the view fields, and the alias fields are filled from the same arguments.
 */
public final class DetailFormBinding implements ViewBinding {
    /**
     * Top view of the layout. bind gets it by casting the view it was given, so a layout whose top
     * element is not a LinearLayout fails with ClassCastException, and only after all child
     * lookups succeed.
     */
    @NonNull public final LinearLayout root;

    /**
     * Also reachable as currencySelectionCardView; both fields hold this one instance.
     */
    @NonNull public final MaterialCardView firstCard;

    /**
     * Also reachable as amountEditText.
     */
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

    /**
     * Also reachable as contentLayout.
     */
    @NonNull public final NestedScrollView scrollView;

    @NonNull public final MaterialTextView fourthLabel;

    @NonNull public final MaterialTextView fifthLabel;

    /**
     * Also reachable as copyImageView.
     */
    @NonNull public final ImageView firstIcon;

    @NonNull public final SimpleDraweeView firstPhoto;

    @NonNull public final MaterialCardView thirdCard;

    @NonNull public final MaterialTextView sixthLabel;

    @NonNull public final MaterialTextView seventhLabel;

    /**
     * Unlike secondGroup, this Group gets no second name.
     */
    @NonNull public final Group group;

    @NonNull public final MaterialTextView eighthLabel;

    @NonNull public final MaterialTextView ninthLabel;

    @NonNull public final MaterialCardView fourthCard;

    @NonNull public final ConstraintLayout container;

    @NonNull public final SimpleDraweeView secondPhoto;

    /**
     * Also reachable as qrVisibilityImageView.
     */
    @NonNull public final ImageView secondIcon;

    /**
     * Also reachable as removeFileImageView.
     */
    @NonNull public final ImageView thirdIcon;

    /**
     * Also reachable as progressLayout.
     */
    @NonNull public final Group secondGroup;

    /**
     * Also reachable as contactSupportButton.
     */
    @NonNull public final MaterialButton actionButton;

    @NonNull public final MaterialCardView fifthCard;

    /**
     * Also reachable as uploadReceiptImage.
     */
    @NonNull public final ImageView fourthIcon;

    /** The two lists of the form: the amount chips and the payment-gateway grid. */
    @NonNull public final RecyclerView firstList;

    /**
     * Passed as the twenty-fifth constructor argument, between ninthLabel and fourthCard, and also
     * reachable as rvGateway.
     */
    @NonNull public final RecyclerView secondList;

    // The deposit screen's names for the views above (DepositActivity and its dispatchers)
    @NonNull public final MaterialCardView currencySelectionCardView;

    /**
     * Each alias is assigned in the constructor from a parameter rather than looked up again, so
     * it cannot differ from its counterpart. All are final, so the pairing holds for the binding's
     * whole life.
     */
    @NonNull public final CustomSpinnerEditText amountEditText;

    /**
     * Same instance as firstList, the fourth constructor argument.
     */
    @NonNull public final RecyclerView rvAmount;

    @NonNull public final RecyclerView rvGateway;

    @NonNull public final ImageView copyImageView;

    @NonNull public final ImageView qrVisibilityImageView;

    @NonNull public final ImageView removeFileImageView;

    @NonNull public final ImageView uploadReceiptImage;

    @NonNull public final MaterialButton contactSupportButton;

    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references,
     * exactly as it would through secondGroup.
     */
    @NonNull public final Group progressLayout;

    /**
     * Same instance as scrollView.
     */
    @NonNull public final NestedScrollView contentLayout;

    /**
     * Parameter order differs from field declaration order: firstList comes fourth and secondList
     * twenty-fifth, matching the argument list in bind. Many parameters share a type, such as five
     * MaterialCardViews, seven MaterialTextViews and four ImageViews, so swapped arguments still
     * compile; any new call must keep this exact order.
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
        // Plain view fields are assigned first. The alias assignments further down read only the
        // parameters, so the relative order of the two blocks has no effect.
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
        this.firstList = firstList;
        this.secondList = secondList;
        // Alias assignments. Each one copies a reference, so a listener set on
        // contactSupportButton is the very listener actionButton has, and hiding contentLayout
        // hides scrollView.
        this.currencySelectionCardView = firstCard;
        this.amountEditText = firstInput;
        this.rvAmount = firstList;
        this.rvGateway = secondList;
        this.copyImageView = firstIcon;
        this.qrVisibilityImageView = secondIcon;
        this.removeFileImageView = thirdIcon;
        this.uploadReceiptImage = fourthIcon;
        this.contactSupportButton = actionButton;
        this.progressLayout = secondGroup;
        this.contentLayout = scrollView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout passed first to the constructor. For a binding from inflate,
        // this is the inflated layout, which is attached to parent only when attachToParent was
        // true.
        return root;
    }


    @NonNull
    public static DetailFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. With no parent, the inflated root's layout_
        // attributes have nothing to generate LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root get LayoutParams generated for that parent. attachToRoot is
        // false, so the inflater itself never adds the view; attaching is done below by addView.
        View root = inflater.inflate(R.layout.detail_form, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends here, so inflated roots and externally supplied roots get the
        // same missing-view checks.
        return bind(root);
    }

    /** The deposit form (layout detail_form). */
    @NonNull
    public static DetailFormBinding bind(@NonNull View rootView) {
        // findChildViewById searches the children of rootView, so an id on rootView itself would
        // not satisfy a lookup. Lookups run in constructor-argument order and stop at the first
        // missing id.
        MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, R.id.firstCard);
        if (firstCard == null) {
            // getResourceName turns the int id into its package:type/entry name, so the message
            // shows the id's name rather than a number.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.firstCard));
        }
        CustomSpinnerEditText firstInput = ViewBindings.findChildViewById(rootView, R.id.firstInput);
        if (firstInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.firstInput));
        }
        // firstList is checked third, before titleText, because bind follows the constructor's
        // parameter order.
        RecyclerView firstList = ViewBindings.findChildViewById(rootView, R.id.firstList);
        if (firstList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.firstList));
        }
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.titleText));
        }
        CustomTextView firstLabel = ViewBindings.findChildViewById(rootView, R.id.firstLabel);
        if (firstLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.firstLabel));
        }
        MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, R.id.secondCard);
        if (secondCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.secondCard));
        }
        LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, R.id.firstPanel);
        if (firstPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.firstPanel));
        }
        CustomTextView secondLabel = ViewBindings.findChildViewById(rootView, R.id.secondLabel);
        if (secondLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.secondLabel));
        }
        CustomTextView thirdLabel = ViewBindings.findChildViewById(rootView, R.id.thirdLabel);
        if (thirdLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.thirdLabel));
        }
        CustomSpinnerEditText secondInput = ViewBindings.findChildViewById(rootView, R.id.secondInput);
        if (secondInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.secondInput));
        }
        LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, R.id.secondPanel);
        if (secondPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.secondPanel));
        }
        MaterialButton submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.submitButton));
        }
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.scrollView));
        }
        MaterialTextView fourthLabel = ViewBindings.findChildViewById(rootView, R.id.fourthLabel);
        if (fourthLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fourthLabel));
        }
        MaterialTextView fifthLabel = ViewBindings.findChildViewById(rootView, R.id.fifthLabel);
        if (fifthLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fifthLabel));
        }
        ImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.firstIcon);
        if (firstIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.firstIcon));
        }
        SimpleDraweeView firstPhoto = ViewBindings.findChildViewById(rootView, R.id.firstPhoto);
        if (firstPhoto == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.firstPhoto));
        }
        MaterialCardView thirdCard = ViewBindings.findChildViewById(rootView, R.id.thirdCard);
        if (thirdCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.thirdCard));
        }
        MaterialTextView sixthLabel = ViewBindings.findChildViewById(rootView, R.id.sixthLabel);
        if (sixthLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.sixthLabel));
        }
        MaterialTextView seventhLabel = ViewBindings.findChildViewById(rootView, R.id.seventhLabel);
        if (seventhLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.seventhLabel));
        }
        Group group = ViewBindings.findChildViewById(rootView, R.id.group);
        if (group == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.group));
        }
        MaterialTextView eighthLabel = ViewBindings.findChildViewById(rootView, R.id.eighthLabel);
        if (eighthLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.eighthLabel));
        }
        MaterialTextView ninthLabel = ViewBindings.findChildViewById(rootView, R.id.ninthLabel);
        if (ninthLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.ninthLabel));
        }
        // secondList is looked up here, between ninthLabel and fourthCard, again following
        // parameter order rather than field order.
        RecyclerView secondList = ViewBindings.findChildViewById(rootView, R.id.secondList);
        if (secondList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.secondList));
        }
        MaterialCardView fourthCard = ViewBindings.findChildViewById(rootView, R.id.fourthCard);
        if (fourthCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fourthCard));
        }
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.container));
        }
        SimpleDraweeView secondPhoto = ViewBindings.findChildViewById(rootView, R.id.secondPhoto);
        if (secondPhoto == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.secondPhoto));
        }
        ImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.secondIcon);
        if (secondIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.secondIcon));
        }
        ImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.thirdIcon);
        if (thirdIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.thirdIcon));
        }
        // group and secondGroup are both Groups, each found by its own id; swapping them here or
        // in the return would still compile.
        Group secondGroup = ViewBindings.findChildViewById(rootView, R.id.secondGroup);
        if (secondGroup == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.secondGroup));
        }
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.actionButton));
        }
        MaterialCardView fifthCard = ViewBindings.findChildViewById(rootView, R.id.fifthCard);
        if (fifthCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fifthCard));
        }
        // This is the last lookup, so reaching the return means all thirty-three children were
        // found.
        ImageView fourthIcon = ViewBindings.findChildViewById(rootView, R.id.fourthIcon);
        if (fourthIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fourthIcon));
        }
        // The LinearLayout cast on rootView happens only now, so a missing child is reported
        // before a wrong root type would be.
        return new DetailFormBinding((LinearLayout) rootView, firstCard, firstInput, firstList, titleText, firstLabel, secondCard, firstPanel, secondLabel, thirdLabel, secondInput, secondPanel, submitButton, scrollView, fourthLabel, fifthLabel, firstIcon, firstPhoto, thirdCard, sixthLabel, seventhLabel, group, eighthLabel, ninthLabel, secondList, fourthCard, container, secondPhoto, secondIcon, thirdIcon, secondGroup, actionButton, fifthCard, fourthIcon);
    }
}
