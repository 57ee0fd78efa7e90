/*
 * Implements the factory with a new reader on every call and a writer bound to the given project.
 */
package com.zerog.ia.auto.project.priv;

import com.zerog.ia.auto.project.Project;
import com.zerog.ia.auto.project.file.ProjAutoIAPGenerator;
import com.zerog.ia.auto.project.file.ProjAutoIAPReader;

public class ProjectAutomationFactoryImpl implements ProjectAutomationFactory {
	public ProjAutoIAPReader createReader() {
		return new ProjAutoIAPReader();
	}

	public ProjAutoIAPGenerator createWriter(Project project) {
		return new ProjAutoIAPGenerator(project);
	}
}
