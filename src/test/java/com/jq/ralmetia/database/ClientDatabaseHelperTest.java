/*
 * Runs ClientDatabaseHelper under Robolectric on the database file BaseApplication copies in, so
 * expected values such as city ids, two hospitals and guidance rows are those of the bundled data.
 * Tests check that the hospital cache can be rewritten and that an outdated copy on disk is
 * replaced.
 */
package com.jq.ralmetia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.bean.DoctorInfo;
import com.jq.ralmetia.bean.Hospital;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The bundled Clientdb2, copied by BaseApplication at start, as ClientDatabaseHelper's callers
 * query it: city switch, local hospital search and cache, and the guidance question chain.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientDatabaseHelperTest {

	private ClientDatabaseHelper helper;

	@Before
	public void setUp() {
		helper = new ClientDatabaseHelper(BaseApplication.instance);
	}

	@Test
	public void cityNameGivesItsId() {
		// Only an exact city name returns an id string; a city not in the table gives null.
		assertEquals("450200", helper.findCityId("柳州"));
		assertEquals("450100", helper.findCityId("南宁"));
		assertNull(helper.findCityId("北京"));
	}

	@Test
	public void hospitalSearchIgnoresTheWordHospital() {
		List<Hospital> found = helper.searchHospitals("人民医院");
		assertEquals(1, found.size());
		assertEquals(54, found.get(0).getHospitalId().intValue());
		assertEquals(1, found.get(0).getStatus().intValue());
		// An empty term matches every row, which pins the bundled table at exactly two hospitals,
		// the second with status 0.
		List<Hospital> all = helper.searchHospitals("");
		assertEquals(2, all.size());
		assertEquals(0, all.get(1).getStatus().intValue());
	}

	@Test
	public void savedHospitalsReplaceAndUpdateTheCacheAndSurviveARestart() {
		Hospital hospital = new Hospital();
		hospital.setHospitalId(70);
		hospital.setName("柳州市妇幼保健院");
		hospital.setStatus(1);
		List<Hospital> hospitals = new ArrayList<Hospital>();
		hospitals.add(hospital);
		// replaceHospitals drops both bundled rows and leaves only hospital 70. saveHospital then
		// updates that row rather than adding a second one, which the size of 1 below confirms.
		helper.replaceHospitals(hospitals);
		hospital.setName("柳州市妇幼保健医院");
		helper.saveHospital(hospital);

		// Rerunning the asset copy, as an app start does, must keep the saved cache rather than
		// restore the bundled rows.
		new AssetDatabaseHelper(BaseApplication.instance).initDatabase();
		List<Hospital> all = helper.searchHospitals("");
		assertEquals(1, all.size());
		assertEquals("柳州市妇幼保健医院", all.get(0).getName());
	}

	@Test
	public void anOlderDatabaseIsReplacedByTheBundledOneOnItsFirstOpen() {
		// Opens the copied file directly, empties hospital and sets user version 28. The helper's
		// next query must find the two bundled rows again.
		SQLiteDatabase older = SQLiteDatabase.openDatabase(BaseApplication.instance.getDatabasePath("Clientdb2").getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
		older.delete("hospital", null, null);
		older.setVersion(28);
		older.close();
		assertEquals(2, helper.searchHospitals("").size());
	}

	@Test
	public void guidanceLeadsFromBodyPartThroughQuestionsToADepartment() {
		String part = null;
		int partId = -1;
		// Scans every row for 头部 rather than assuming its position.
		for (Map<String, Object> row : helper.getBodyParts(DoctorInfo.maleTag, "0")) {
			if ("头部".equals(row.get("bodyparts"))) {
				part = (String) row.get("bodyparts");
				partId = (Integer) row.get("parts_id");
			}
		}
		assertEquals("头部", part);
		Map<String, Object> symptom = helper.getSymptoms(DoctorInfo.maleTag, partId).get(0);
		assertEquals("头痛", symptom.get("symptom"));

		// Yes, then yes: the first answer names the next question, the second a department.
		DoctorInfo first = helper.findQuestion(part, (String) symptom.get("symptom_question"));
		assertTrue(Character.isDigit(first.getDepartment().charAt(0)));
		// findQuestion is keyed by body part and a question reference. The DoctorInfo getters hold
		// question-row columns here, so the department names come back under getHospital and
		// getPhotoUrl.
		DoctorInfo second = helper.findQuestion(part, first.getDepartment());
		assertEquals("内科", second.getHospital());
		assertEquals("外科", helper.findQuestion(part, first.getSpecialty()).getPhotoUrl());
		// An unknown part id gives null rather than an empty list.
		assertNull(helper.getSymptoms(DoctorInfo.maleTag, 99));
	}
}
