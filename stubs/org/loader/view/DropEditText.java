// Stand-in for the drop-down edit text widget org.loader.view.DropEditText (not served by a
// registry): an EditText with a drop button; the button lists the adapter's items below the text,
// and a picked item fills the text.
package org.loader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

public class DropEditText extends LinearLayout {
	private EditText edittext;
	private ListView list;
	private PopupWindow popup;

	public DropEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		edittext = new EditText(context);
		addView(edittext, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button drop = new Button(context);
		drop.setText("▼");
		addView(drop, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				edittext.setText(parent.getAdapter().getItem(position).toString());
				edittext.setSelection(edittext.getText().length());
				popup.dismiss();
			}
		});
		drop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popup == null) {
					popup = new PopupWindow(list, getWidth(), LayoutParams.WRAP_CONTENT, true);
				}
				popup.showAsDropDown(DropEditText.this);
			}
		});
	}

	public EditText getEdittext() {
		return edittext;
	}

	public void setAdapter(BaseAdapter adapter) {
		list.setAdapter(adapter);
	}
}
