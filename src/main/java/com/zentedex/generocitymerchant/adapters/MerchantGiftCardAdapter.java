/*
 * Shows a merchant's gift cards in a RecyclerView. Each row has the card name, a price made of the
 * currency name and the amount, and two images that Universal Image Loader loads from a fixed base
 * path plus the file names in the bean. updateList replaces the cards, and a tap on a row's parent
 * layout goes to the ItemClickListener with the row position.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.objects.MerchantDetailModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MerchantGiftCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	private List<MerchantDetailModel.CardsBean> mList;
	private ItemClickListener mItemClickListener;

	public MerchantGiftCardAdapter(Context context, ItemClickListener itemClickListener) {
		mContext = context;
		mItemClickListener = itemClickListener;
		mList = new ArrayList<>();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_merchant_gift_card, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		MerchantDetailModel.CardsBean bean = mList.get(position);
		if (bean != null) {
			viewHolder.tvCardName.setText(bean.getCardName());
			// The currency name sits directly before the integer price with no space, so "USD" and
			// 25 give "USD25".
			viewHolder.tvCardPrice.setText(String.format("%s%d", bean.getCurrencyName(), bean.getCardPrice()));
			// The card image file name is trimmed before it is appended, so surrounding spaces in
			// the data stay out of the path; a null file name throws here.
			String url = "http://www.images.example/UploadedImages/Card/Images/" + bean.getCardImage().trim();
			System.out.println("MerchantGiftCardAdapter.onBindViewHolder: " + url);
			// ImageLoader is a shared singleton, so it must already be initialised before the
			// first row is bound.
			ImageLoader.getInstance().displayImage(url, viewHolder.ivCardImage);
			// The provider image path is built the same way, from the provider's file name.
			ImageLoader.getInstance().displayImage("http://www.images.example/UploadedImages/Card/Images/" + bean.getCardProviderImage().trim(), viewHolder.ivCardProvider);
		}
	}

	@Override
	public int getItemCount() {
		return mList != null ? mList.size() : 0;
	}

	public void updateList(List<MerchantDetailModel.CardsBean> list) {
		// Copies the cards into the adapter's own list, so changes to the caller's list show only
		// after another call.
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		ImageView ivCardImage;
		LinearLayout llParent;
		TextView tvCardName;
		ImageView ivCardProvider;
		TextView tvCardPrice;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ivCardImage = itemView.findViewById(R.id.card_image);
			llParent = itemView.findViewById(R.id.ll_parent);
			tvCardName = itemView.findViewById(R.id.card_name);
			ivCardProvider = itemView.findViewById(R.id.provider_image);
			tvCardPrice = itemView.findViewById(R.id.price);
			// Only the parent layout has a listener, so onClick reports taps on that layout alone.
			llParent.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.ll_parent:
					mItemClickListener.OnItemClick(view, getAdapterPosition());
					break;
			}
		}
	}
}
