/*
 * Handles taps on the chat screen's expression grid: an expression cell appends its rendered
 * smiley to the message input, while the delete cell removes either a whole smiley token or one
 * character before the cursor.
 */
package com.ralmetia;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jq.ralmetia.adapter.ExpressionAdapter;
import com.jq.ralmetia.io.SmileyParser;

import java.lang.reflect.Field;

class ChatExpressionClickListener implements AdapterView.OnItemClickListener {

    private final ExpressionAdapter adapter;
    final ChatActivity activity;

    ChatExpressionClickListener(ChatActivity activity, ExpressionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = adapter.getItem(position);
        try {
            // 语音按钮可见时，不让输入表情
            if (activity.voiceButton.getVisibility() == View.VISIBLE) {
                return;
            }

            if (filename != "delete_expression") { // 不是删除键，显示表情

                // 通过反射按名称取得表情字段
                @SuppressWarnings("rawtypes")
                Class clz = Class.forName("com.jq.ralmetia.c.c");
                // The cell's file name must match a public static String field of the class loaded
                // above; field.get(null) reads that value and buildSpannable turns it into styled
                // text, while a missing class or field ends in the catch below with the input
                // unchanged.
                Field field = clz.getField(filename);
                activity.messageInput.append(SmileyParser.buildSpannable(activity, (String) field.get(null)));
            } else { // 删除文字或者表情

                if (!TextUtils.isEmpty(activity.messageInput.getText())) {

                    int selectionStart = activity.messageInput.getSelectionStart();// 获取光标的位置
                    // A cursor at position 0 has nothing before it, so the delete key does nothing
                    // there.
                    if (selectionStart > 0) {
                        String body = activity.messageInput.getText().toString().substring(0, selectionStart);
                        // Example: with text ab[xy] and the cursor at 7, lastIndex is 2 and the
                        // slice [xy] is tested; if SmileyParser recognises it, all five characters
                        // go, otherwise only the closing bracket.
                        int lastIndex = body.lastIndexOf("[");

                        if (lastIndex != -1) {
                            CharSequence smiley = body.substring(lastIndex, selectionStart);
                            if (SmileyParser.containsSmiley(smiley.toString()))
                                activity.messageInput.getEditableText().delete(lastIndex, selectionStart);
                            else
                                activity.messageInput.getEditableText().delete(selectionStart - 1, selectionStart);
                        } else {
                            activity.messageInput.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }

}
