/*
 * Runs the CSV tool's main on a fixed input file and checks its output file: lines whose trimmed
 * first fields match collapse into one, and a missing input leaves no output.
 */
package com.calletec.kwbapp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** The CSV tool, run in the build folder (surefire's working directory). */
public class CsvToolTest {

	private final File input = new File("i:/dangdang1.csv");
	private final File output = new File("i:/dangdang2.csv");

	@Before
	public void clean() {
		// The parent folder must exist before the tests can write the input, and deleting both
		// files stops one test's leftovers from satisfying another's check.
		input.getParentFile().mkdirs();
		input.delete();
		output.delete();
	}

	@Test
	public void laterLineOfATrimmedKeyTakesTheEarlierPlace() throws Exception {
		Files.write(input.toPath(), Arrays.asList("a,1", "b,2", " a,3"));
		test.main(new String[0]);
		assertEquals(Arrays.asList(" a,3", "b,2"), Files.readAllLines(output.toPath()));
	}

	@Test
	public void missingInputWritesNoOutput() {
		test.main(new String[0]);
		assertFalse(output.exists());
	}
}
