/*
 * Formats an offer's prices for display. getInstance keeps a single helper and replaces the static
 * offer on every call. As a result, priceExist and getSpannableOfferPrice always work on the offer
 * passed most recently.
 */
package com.zentedex.generocitymerchant.helpers;

import android.content.Context;
import android.text.Layout.Alignment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.activities.BaseActivity;
import com.zentedex.generocitymerchant.objects.DataModel;

/**
 * Helper class for offer.
 */
public class OfferHelper {
    private static OfferHelper mInstance;
    private static DataModel.Offer mOffer;

    /**
     * @param context context to use.
     * @param offer   offer whose data is used.
     * @return offer Helper object (singleton).
     */
    public static OfferHelper getInstance(final Context context, final DataModel.Offer offer) {
        if (mInstance == null) {
            mInstance = new OfferHelper();
        }
        mOffer = offer;
        return mInstance;
    }

    /**
     * @return whether price exists.
     */
    public boolean priceExist() {
        // True only when both prices are non-empty, where a null price counts as empty.
        // getSpannableOfferPrice needs both prices non-null, so this is its precondition.
        return !(TextUtils.isEmpty(mOffer.ActualPrice) || TextUtils.isEmpty(mOffer.DiscountedPrice));
    }

    /**
     * @param context context to be used.
     * @return Spannable string containing price data of offer.
     */
    public SpannableString getSpannableOfferPrice(Alignment textAlignment, Context context) {
        // context must be a BaseActivity, whose ContainsArabicLetters decides direction. If either
        // price holds Arabic letters, ALIGN_OPPOSITE becomes ALIGN_NORMAL, and any other
        // alignment, centre included, becomes ALIGN_OPPOSITE.
        boolean isArabic = ((BaseActivity) context).ContainsArabicLetters(mOffer.DiscountedPrice)
                || ((BaseActivity) context).ContainsArabicLetters(mOffer.ActualPrice);
        if (isArabic) {
            textAlignment = textAlignment == Alignment.ALIGN_OPPOSITE ? Alignment.ALIGN_NORMAL : Alignment.ALIGN_OPPOSITE;
        }
        // The text is the actual price, two spaces, then the discounted price. With ActualPrice
        // 100 and DiscountedPrice 80 it reads 100  80 and is seven characters long. Strikethrough
        // and 80% size cover characters 0 to 3, and green covers 3 to 7, the two spaces included.
        SpannableString labelSpannable = new SpannableString(mOffer.ActualPrice +
                "  " + mOffer.DiscountedPrice);
        labelSpannable.setSpan(new AlignmentSpan.Standard(textAlignment), 0, labelSpannable
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelSpannable.setSpan(new StrikethroughSpan(), 0, mOffer.ActualPrice
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelSpannable.setSpan(new RelativeSizeSpan(0.80f), 0,
                mOffer.ActualPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelSpannable.setSpan(new ForegroundColorSpan(context.getResources().
                        getColor(R.color.green)), mOffer.ActualPrice.length(), labelSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return labelSpannable;
    }
}
