package com.calletec.kwbapp.web.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

	@Test
	public void hostCreatesTheApplicationFromTheManifest() {
		Application application = RuntimeEnvironment.getApplication();
		assertTrue(application instanceof GlobalApplication);
		assertSame(application, GlobalApplication.getInstance());
	}
}
