/*
 * Search screen for hospitals and doctors. Each non-empty keyword typed starts a
 * SearchSuggestionTask, while it is allowed. The search key, a tapped suggestion or a tapped
 * history entry starts a SearchTask. History comes from RecordStore and can be cleared. Taps on
 * hospital or doctor rows open HospitalActivity or HomeDoctorActivity. The shared location client
 * is started in onCreate, stopped in onStop and restarted in onRestart, and location messages go
 * to a SearchLocationHandler.
 */
package com.ralmetia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.jq.ralmetia.adapter.DoctorAdapter2;
import com.jq.ralmetia.adapter.HospitalAdapter3;
import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.util.RecordStore;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener,
		TextView.OnEditorActionListener {

	private EditText searchEdit;

	private TextView clearBtn;
	private TextView cancelBtn;

	private View emptyView;

	LoadingDialog loadingDialog;

	ApiClient apiClient;

	ArrayList<String> suggestions;
	ListView suggestList;
	ArrayAdapter<String> suggestAdapter;

	List<DoctorBean> doctors;
	DoctorAdapter2 doctorAdapter;

	List<Hospital> hospitals;
	HospitalAdapter3 hospitalAdapter;

	private ArrayList<String> historyList;
	private ListView historyListView;
	private ArrayAdapter<String> historyAdapter;
	private LocationClient locationClient;

	/**
	 * Starts at 1, the first page of results.
	 */
	int pageIndex = 1;

	/**
	 * Set to false by any item tap and never set back to true in this class, so later typing no
	 * longer fetches suggestions.
	 */
	boolean allowSuggest = true;

	String userId = "";
	Handler handler = new SearchLocationHandler(this);

	/**
	 * Uses Baidu's CoordinateConverter with GPS as the source type and returns the converted point
	 * as a new LatLng.
	 */
	LatLng convertGpsToBd09(LatLng sourceLatLng) {
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordType.GPS);
		converter.coord(sourceLatLng);
		LatLng desLatLng = converter.convert();
		return desLatLng;
	}

	private void startLocation() {
		// The client is owned by the application object, so this screen starts and stops that
		// shared instance instead of its own.
		locationClient = ((BaseApplication) getApplication()).locationClient;
		// 开启定位
		locationClient.start();
	}

	protected void initViews() {
		// Reads "userId" from the "user" preferences before the views are looked up.
		userId = PrefsHelper.forName("user").get(this, "userId");

		suggestList = (ListView) findViewById(R.id.list);
		searchEdit = (EditText) findViewById(R.id.edit_find);
		emptyView = findViewById(R.id.activity_find_item2);
		historyListView = (ListView) findViewById(R.id.listview_find_ss);

		clearBtn = (TextView) findViewById(R.id.btn_qc);
		cancelBtn = (TextView) findViewById(R.id.btn_qx);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startLocation();

		setContentView(R.layout.activity_sear);
		initViews();
		bindListeners();
	}

	@Override
	protected void onStop() {
		// Stopping here and restarting in onRestart keeps location updates running only while the
		// screen is visible.
		locationClient.stop();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		locationClient.start();
	}

	protected void bindListeners() {

		suggestList.setOnItemClickListener(this);
		historyListView.setOnItemClickListener(this);

		searchEdit.addTextChangedListener(this);
		searchEdit.setOnEditorActionListener(this);

		clearBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		apiClient = new ApiClient(this);

		suggestions = new ArrayList<String>();
		suggestAdapter = new ArrayAdapter<String>(this,
				R.layout.item_simple_search, R.id.tip_name, suggestions);
		// The empty view is shown whenever the suggestion list has no entries.
		suggestList.setEmptyView(emptyView);
		suggestList.setAdapter(suggestAdapter);

		// A RecordStore is constructed with this context before the static load, just as before
		// the static clear in onClick.
		new RecordStore(this);
		historyList = RecordStore.load();
		historyAdapter = new ArrayAdapter<String>(this,
				R.layout.item_simple_search, R.id.tip_name, historyList);

		// When the first stored entry is the "" literal, the history counts as empty: the list is
		// cleared and the clear button hidden.
		if ("" == historyList.get(0)) {
			historyList.clear();
			clearBtn.setVisibility(View.GONE);
		}

		historyListView.setAdapter(historyAdapter);

		doctors = new ArrayList<DoctorBean>();
		doctorAdapter = new DoctorAdapter2(this, doctors);

		hospitals = new ArrayList<Hospital>();
		hospitalAdapter = new HospitalAdapter3(this, hospitals);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A blank or whitespace-only keyword clears the suggestions at once; otherwise a
		// suggestion request runs only while allowSuggest is true.
		String keyword = s.toString().trim();
		if (keyword == null || "".equals(keyword)) {
			suggestions.clear();
			suggestAdapter.notifyDataSetChanged();
		} else if (allowSuggest) {
			new SearchSuggestionTask(this).execute(new String[] { keyword });
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean ret = false;
		// Only the search action is handled. Returning true consumes it, and returning false lets
		// the default handling run, both for other actions and for empty input.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String search = v.getText().toString().trim();
			if (search == null || "".equals(search)) {
				Toast.makeText(SearchActivity.this, "输入不能为空哦！",
						Toast.LENGTH_SHORT).show();
			} else {
				// Hides the soft keyboard before the search starts so the results are not covered.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

				new SearchTask(this).execute(new String[] { search });
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_qc:
			new RecordStore(SearchActivity.this);
			// Clears both the stored history and the list shown, then hides the clear button
			// because there is nothing left to clear.
			RecordStore.clear();
			historyList.clear();
			historyAdapter.notifyDataSetChanged();
			clearBtn.setVisibility(View.GONE);
			break;
		case R.id.btn_qx:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position,
			long arg3) {
		// Turned off first so that the setText calls below, which fire onTextChanged, do not start
		// a suggestion request.
		allowSuggest = false;

		// Adapters are matched by identity to tell the four lists apart.
		if (adapter.getAdapter().equals(hospitalAdapter)) {
			// Status 1 opens the hospital, passing its id as a String; status 0 shows a
			// coming-soon toast; any other status does nothing.
			if (1 == hospitals.get(position).getStatus()) {
				int hospId = hospitals.get(position).getHospitalId();
				Intent i = new Intent(this, HospitalActivity.class);
				i.putExtra("hospitalId", hospId + "");
				startActivity(i);
			} else if (hospitals.get(position).getStatus() == 0) {
				Toast.makeText(SearchActivity.this, "即将开通", Toast.LENGTH_LONG)
						.show();
			}
		} else if (adapter.getAdapter().equals(doctorAdapter)) {
			Intent i = new Intent(this, HomeDoctorActivity.class);
			i.putExtra("doctor", (DoctorBean) doctorAdapter.getItem(position));
			startActivity(i);
		} else if (adapter.getAdapter().equals(suggestAdapter)) {
			String search = suggestions.get(position);
			searchEdit.setText(search);
			// Moves the cursor to the end of the inserted text.
			searchEdit.setSelection(search.length());
			new SearchTask(this).execute(new String[] { search });
		} else if (adapter.getAdapter().equals(historyAdapter)) {
			String search = historyList.get(position);
			searchEdit.setText(search);
			searchEdit.setSelection(search.length());
			new SearchTask(this).execute(new String[] { search });
		}
	}
}
