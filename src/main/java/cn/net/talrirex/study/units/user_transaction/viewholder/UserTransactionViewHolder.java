/*
 * Shows one row of the transaction list from a UserTransactionAreaBean: a label, an optional
 * subtitle and an amount. The amount's text and colour depend on the row type and on the mode
 * given at construction. The constructor inflates item_user_transaction, finds the three text
 * views and gives them one font size, and setData fills them for each bound item. Tapping the
 * amount calls the listener set through setOnItemCouponListener with an empty string, so that
 * listener must be set before a row can be tapped.
 */
package cn.net.talrirex.study.units.user_transaction.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.talrirex.study.R;
import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.units.user_transaction.model.UserTransactionAreaBean;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserTransactionViewHolder extends BaseViewHolder<UserTransactionAreaBean>{

	private final TextView tv_label;
	private final TextView tv_subtitle;
	private final TextView tv_amount;
	String mode;
	private JSONArray dataArray;

	public UserTransactionViewHolder(ViewGroup parent,String mode) {
		super(parent, R.layout.item_user_transaction);
		this.mode=mode;
		tv_label = $(R.id.tv_label);
		tv_subtitle = $(R.id.tv_subtitle);
		tv_amount = $(R.id.tv_amount);

		float size= SkbApp.style.fontsize(28,false);
		tv_label.setTextSize(size);
		tv_subtitle.setTextSize(size);
		tv_amount.setTextSize(size);
		dataArray = Pdu.dp.getJsonArray("p.user.coupon");
	}


	@Override
	public void setData(UserTransactionAreaBean data) {
		 tv_label.setText(data.label);
		tv_amount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mItemCouponListener.onItemDisc("");
			}
		});

		if (data.subtitle!=null) {
			tv_subtitle.setVisibility(View.VISIBLE);
			tv_subtitle.setText(data.subtitle);
		}else {
			// INVISIBLE rather than GONE keeps the subtitle's space, so rows with and without a
			// subtitle keep the same layout.
			tv_subtitle.setVisibility(View.INVISIBLE);

		}
		if (data.color!=null) {
			// The string Pdu.dp.str returns for data.color must be one that Color.parseColor
			// accepts, such as #FF0000, or parseColor throws.
			int color=Color.parseColor(Pdu.dp.str(data.color));
			tv_amount.setTextColor(color);
			// The label turns red only when the amount colour equals Style.red1 exactly.
			if (Style.red1==color) {
				tv_label.setTextColor(Style.red1);
			}else {
				tv_label.setTextColor(Style.gray1);
			}
		}else {
			tv_amount.setTextColor(Style.black1);
			tv_label.setTextColor(Style.gray1);
		}
		// For coupon rows, a non-empty couponMoney wins. Otherwise text2 shows when a coupon can
		// be used, and text1 shows in black when it cannot. type and couponMoney must be non-null
		// here.
		if (data.type.equals("coupon")){
			if (data.couponMoney.equals("")){
				if (data.canCoupon){
					tv_amount.setText(data.text2);
				}else{
					tv_amount.setText(data.text1);
					tv_amount.setTextColor(Style.black1);
				}
			}else{
				tv_amount.setText(data.couponMoney);
			}
		}else {
			// Other rows show the amount, with 积分 appended in integral mode; for example, an
			// amount of 50 shows as 50积分.
			tv_amount.setText(data.amount + (mode.equals("integral")?"积分":""));
			tv_amount.setTextColor(Style.black1);
		}
	}

	//设置监听器
	public void setOnItemCouponListener(OnItemCouponListener listener){
		this.mItemCouponListener=listener;
	}

	private OnItemCouponListener mItemCouponListener;
	//创建监听器接口
	public interface OnItemCouponListener{
		void onItemDisc(String disc);
	}
}
