/*
 * Handles taps on an emoticon grid for DialogActivity's message box. A normal item is resolved by
 * reflection to a static string field and appended as a spannable from SmileyParser. The delete
 * item removes the emoticon code or single character before the cursor. Any exception is
 * swallowed, so a bad name does nothing.
 */
package com.ralmetia;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jq.ralmetia.adapter.ExpressionAdapter;
import com.jq.ralmetia.io.SmileyParser;

import java.lang.reflect.Field;

class ExpressionItemClickListener implements OnItemClickListener{
	final DialogActivity activity;
	private final ExpressionAdapter adapter;
	ExpressionItemClickListener(DialogActivity activity,ExpressionAdapter adapter)
	{
		this.activity = activity;
		this.adapter  = adapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		String filename = adapter.getItem(position);
		try {
			// Input is changed only while messageEdit is not VISIBLE.
			if (activity.messageEdit.getVisibility() == View.VISIBLE)
				return;
			if(filename != "delete_expression"){ // 不是删除键，显示表情
				// 这里用的反射，按名称读取表情字段
				Field field = Class.forName("com.jq.ralmetia.c.c").getField(
						filename);
				activity.messageEdit.append(SmileyParser.buildSpannable(activity,
						(String) field.get(null)));
			} else { // 删除文字或者表情
				if (!TextUtils.isEmpty(activity.messageEdit.getText())) {

					int selectionStart = activity.messageEdit.getSelectionStart();// 获取光标的位置
					if (selectionStart > 0) {
						String body = activity.messageEdit.getText().toString();
						String tempStr = body.substring(0, selectionStart);
						// Text from the last [ up to the cursor is deleted whole when
						// SmileyParser.containsSmiley accepts it; for example, "hi[ab]" with the
						// cursor at 6 deletes 2..6. Otherwise, or when there is no [, only one
						// character goes.
						int i = tempStr.lastIndexOf("[");// 获取最后一个表情图片标志[
						if (i != -1) {
							CharSequence cs = tempStr.substring(i,
									selectionStart);
							if (SmileyParser.containsSmiley(cs.toString()))
								activity.messageEdit.getEditableText().delete(i,
										selectionStart);
							else
								activity.messageEdit.getEditableText().delete(
										selectionStart - 1, selectionStart);
						} else {
							activity.messageEdit.getEditableText().delete(
									selectionStart - 1, selectionStart);
						}
					}
				}

			}
		} catch (Exception e) {
		}

	}
}
