/*
 * Builds a themed popup dialog from the popupdialog layout. The Builder inflates that layout and
 * attaches it to a new CustomDialog when it is constructed. Its setters only store values.
 * createTwoButtonDialog then wires both buttons and calls create, which applies the message, icon
 * and cancel settings. Setters therefore have to be called before createTwoButtonDialog, because
 * the stored values are read only at that point.
 */
package com.soldalia.redcity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomDialog extends Dialog{

	public CustomDialog(Context context,int theme) {
		super(context,theme);

	}
	
	public CustomDialog(Context context) {
      super(context);

  }



/**
 * Each setter returns this so calls can be chained. The dialog and its layout are made once per
 * Builder, so calling createTwoButtonDialog again changes and returns the same dialog.
 */
public static class Builder {
    private CustomDialog dialog;
    private String message;
    private String isMerchantOrUser;
    private ImageView BG;
    private String positiveButtonText;
    private String singleButtonText;
    private String negativeButtonText;
    private View.OnClickListener positiveButtonClickListener,negativeButtonClickListener,singleButtonClickListener;
    private View contentView;
    private View layout;

    public Builder(Context context) {
        // 这里传入自定义的style，直接影响此dialog的显示样式
        dialog = new CustomDialog(context, R.style.Dialog);
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its size comes from the MATCH_PARENT width and
        // WRAP_CONTENT height passed to addContentView on the next line.
        layout = inflater.inflate(R.layout.popupdialog, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Builder setMessage(String message) {
        this.message = message;
        return this;
    }
    
    public Builder setMerchantIcon(String merchantOrUser){
      this.isMerchantOrUser = merchantOrUser;
      return this;
    }

    public Builder setContentView(View v) {
        this.contentView = v;
        return this;
    }

    /**
     * 设置按钮1 的名称和监听器
     * @param positiveButtonText
     * @param listener
     * @return
     */
    public Builder setPositiveButton(String positiveButtonText,
             View.OnClickListener listener) {
        this.positiveButtonText = positiveButtonText;
        this.positiveButtonClickListener = listener;
        return this;
    }
    
    /**
     * 设置按钮2 的名称和监听器
     * @param negativeButtonText
     * @param listener
     * @return
     */
    public Builder setNegativeButton(String negativeButtonText,
            View.OnClickListener listener) {
       this.negativeButtonText = negativeButtonText;
       this.negativeButtonClickListener = listener;
       return this;
    }
    
    public Builder setSingleButton(String singleButtonText,
            View.OnClickListener listener) {
       this.singleButtonText = singleButtonText;
       this.singleButtonClickListener = listener;
       return this;
    }
    /**
     * 创建双按钮自定义对话框
     * @return
     */
    public CustomDialog createTwoButtonDialog() {
    	// Listeners are attached even when null, which leaves that button without a click handler.
    	// These buttons do not dismiss the dialog unless the listener does so itself.
    	layout.findViewById(R.id.positiveButton).setOnClickListener(positiveButtonClickListener);
    	layout.findViewById(R.id.negativeButton).setOnClickListener(negativeButtonClickListener);

        // Only null text falls back to the default label; an empty string is not null and gives a
        // blank button.
        if (positiveButtonText != null) {
            ((Button) layout.findViewById(R.id.positiveButton))
                    .setText(positiveButtonText);
            
        } else {
            //若无按钮文字，则设置文字为“是”
            ((Button) layout.findViewById(R.id.positiveButton)).setText("是");
        }
        
        if (negativeButtonText != null) {
            ((Button) layout.findViewById(R.id.negativeButton))
                   .setText(negativeButtonText);
        } else{
          //若无按钮文字，则设置文字为“否”
           ((Button) layout.findViewById(R.id.negativeButton)).setText("否");
        }
       
        // create must run after the buttons are set up, since it finishes the content and the
        // cancel settings on the same layout.
        create();
        return dialog;
    }
    
    
    /**
     * The message replaces the layout's text only when it is non-null, so a null message keeps
     * whatever text the layout defines.
     */
    private void create(){
    	
    	if(message!=null){
    		((TextView) layout.findViewById(R.id.merchant)).setText(message);
    	}
    	
    	
    	// "2" 表示用户，显示用户图标
    	if("2".equals(isMerchantOrUser)){
    		// Calling equals on the literal makes a null flag compare false, and any value other
    		// than "2" keeps the layout's default icon.
    		ImageView iView = (ImageView)layout.findViewById(R.id.merchantIcon);
            iView.setImageResource(R.drawable.user);
    	}
    	
        // Replaces the window content with the same layout view that the constructor added.
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);	
    }
    
}

}
