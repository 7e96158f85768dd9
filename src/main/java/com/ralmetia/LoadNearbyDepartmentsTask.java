/*
 * Loads the departments of hospitals near the last known location off the main thread. It measures
 * each distinct hospital's distance in kilometres from the current location and sorts them nearest
 * first. On the main thread, the nearby hospitals then replace the activity's hospitals and
 * hospitalIds. A non-null department list replaces the shown departments. A null one, whether from
 * the server or from an exception during processing, falls back to a LoadDepartmentsTask with
 * fixed arguments.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.ViewUtils;
import com.jq.ralmetia.view.LoadingDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class LoadNearbyDepartmentsTask extends AsyncTask<String, Void, List<Department>> {
    final DaoZhenRusultActivity activity;
    private final List<Hospital> nearbyHospitals = new ArrayList<Hospital>();

    LoadNearbyDepartmentsTask(DaoZhenRusultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelEnabled(true);
        // A dialog already on the activity is reused as is; a new one, wired to cancel this task,
        // is made only when none exists.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …",
                    new NearbyCancelListener(this));
        }
        activity.loadingDialog.showLoading();

    }

    protected List<Department> loadNearbyDepartments(String... params) {

        ApiClient client = new ApiClient(activity);
        // Collected here and copied into the activity on the main thread, so this load replaces
        // earlier hospitals. A later LoadDepartmentsTask only
        // adds ids that are not yet present.
        nearbyHospitals.clear();
        // Local to this call: duplicates are checked here rather than against
        // activity.hospitalIds, which onNearbyDepartmentsLoaded rebuilds from this result.
        Set<Object> nearbyHospitalIds = new HashSet<Object>();
        LatLng currentLocation = activity.getCurrentLocation();
        // params[0] and params[1] come first, then lastLocation's longitude and latitude as
        // strings, in that order.
        List<Department> hospitalDepartments = client.getNearHospitalDepartments(params[0], params[1],
                activity.lastLocation.getLongitude() + "", activity.lastLocation.getLatitude() + "");
        try {
            if (hospitalDepartments != null) {
                for (Department item : hospitalDepartments) {
                    // nearbyHospitalIds removes duplicates when one hospital owns several departments,
                    // so each hospital is added and measured once.
                    if (item.getHospital() != null
                            && !nearbyHospitalIds.contains(item
                            .getHospital().getHospitalId())) {
                        nearbyHospitals.add(item.getHospital());
                        nearbyHospitalIds.add(item
                                .getHospital().getHospitalId());
                        double poi_lat = 0;
                        double poi_long = 0;
                        Hospital hospital = item.getHospital();
                        // A coordinate that fails to parse stays 0, while the other keeps its
                        // parsed value.
                        try {
                            poi_lat = Double
                                    .parseDouble(hospital.getLatitude());
                            poi_long = Double.parseDouble(hospital
                                    .getLongitude());
                        } catch (Exception e) {
                        }
                        LatLng poiLocation = activity.convertFromGps(new LatLng(poi_lat, poi_long));
                        DecimalFormat df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                        // Metres times 0.001 gives kilometres, formatted with one decimal and a
                        // '.' separator. For example, 2345 m prints as "2.3", the form
                        // HospitalDistanceComparator parses back.
                        hospital.setDistance(df.format(DistanceUtil.getDistance(
                                poiLocation, currentLocation) * 0.001));
                    }
                }
                // Sorting here hands the activity hospitals that are already ordered nearest
                // first.
                Collections.sort(nearbyHospitals, new HospitalDistanceComparator(activity));
            }

        } catch (Exception e) {
            // Any exception while processing discards the department list, which sends
            // onNearbyDepartmentsLoaded down the fallback path. nearbyHospitals may still hold the
            // entries collected before the failure.
            hospitalDepartments = null;
        }
        return hospitalDepartments;
    }

    @Override
    protected List<Department> doInBackground(String... params) {
        return loadNearbyDepartments(params);
    }

    @Override
    protected void onPostExecute(List<Department> departments) {

        onNearbyDepartmentsLoaded(departments);
    }

    protected void onNearbyDepartmentsLoaded(List<Department> departments) {
        activity.loadingDialog.dismissLoading();
        // Both collections are cleared and rebuilt together, so every hospital listed has its id
        // in hospitalIds, which LoadDepartmentsTask checks to skip duplicates. This happens even
        // when departments is null.
        activity.hospitals.clear();
        activity.hospitalIds.clear();
        activity.hospitals.addAll(nearbyHospitals);
        for (Hospital hospital : nearbyHospitals) {
            activity.hospitalIds.add(hospital.getHospitalId());
        }
        if (departments != null) {
            activity.departments.clear();
            activity.departments.addAll(departments);
            ViewUtils.updateListViewHeight(activity.resultList);
            activity.resultAdapter.notifyDataSetChanged();
        } else {
            LoadDepartmentsTask task = new LoadDepartmentsTask(activity);
            // The fallback shows its own loading dialog and appends only hospitals whose ids are
            // not already listed.
            task.execute("54", "1", "200", "1");
        }
    }
}
