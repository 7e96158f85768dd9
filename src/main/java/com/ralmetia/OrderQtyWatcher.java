/*
 * Recomputes the total in moneyText on every change to numberEdit's text, as the integer quantity
 * times product.getHpDisPrice(). The before and after callbacks do nothing.
 */
package com.ralmetia;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class OrderQtyWatcher implements TextWatcher {
    final OrderQrActivity activity;
    OrderQtyWatcher(OrderQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Empty or non-numeric text, such as a cleared field, lands in the catch and shows
        // "请输入正确数量", while moneyText keeps its old value.
        try {
            int nums = Integer.parseInt(activity.numberEdit.getText().toString());
            Double qty = (double) (activity.product.getHpDisPrice() * nums);
            // The amount is printed through Double.toString, so a whole total such as 30 shows as
            // "30.0".
            activity.moneyText.setText("" + qty);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "请输入正确数量", Toast.LENGTH_LONG).show();
        }
    }

}
