/*
 * The crash details a ReportFilter can read through this interface: exception class names only.
 */
package app.report;

import androidx.annotation.NonNull;

import java.util.List;

public interface ReportInfo {

	@NonNull
	List<String> getClassNames();
}
