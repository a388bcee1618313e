/*
 * Holds a LinearLayout panel with five ImageViews, two Material Sliders, a SimpleDraweeView, a
 * title, a caption and an action button. All are set once through the constructor and exposed as
 * final fields, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class SliderPanelBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final ImageView firstImage;

    @NonNull public final ImageView secondImage;

    @NonNull public final Slider firstSlider;

    @NonNull public final Slider secondSlider;

    @NonNull public final ImageView thirdImage;

    @NonNull public final SimpleDraweeView photo;

    @NonNull public final ImageView fourthImage;

    @NonNull public final ImageView fifthImage;

    /**
     * titleText is the tenth argument and captionText the twelfth, with actionButton between them;
     * swapping the two texts would still compile.
     */
    @NonNull public final MaterialTextView titleText;

    @NonNull public final MaterialButton actionButton;

    @NonNull public final MaterialTextView captionText;

    /**
     * The twelve arguments are stored one-to-one. The five ImageViews and two Sliders are
     * distinguished only by position: firstImage and secondImage precede the sliders, thirdImage
     * follows them, and fourthImage and fifthImage follow photo.
     */
    public SliderPanelBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull Slider firstSlider,
            @NonNull Slider secondSlider,
            @NonNull ImageView thirdImage,
            @NonNull SimpleDraweeView photo,
            @NonNull ImageView fourthImage,
            @NonNull ImageView fifthImage,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialButton actionButton,
            @NonNull MaterialTextView captionText) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstSlider = firstSlider;
        this.secondSlider = secondSlider;
        this.thirdImage = thirdImage;
        this.photo = photo;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
