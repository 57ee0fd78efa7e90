package com.zerog.ia.auto.project.priv;

import com.zerog.ia.auto.project.Project;
import com.zerog.ia.auto.project.file.ProjAutoIAPGenerator;
import com.zerog.ia.auto.project.file.ProjAutoIAPReader;

/**
 * Makes the reader and the writer of project files.
 */
public interface ProjectAutomationFactory {
	public ProjAutoIAPReader createReader();

	public ProjAutoIAPGenerator createWriter(Project project);
}
