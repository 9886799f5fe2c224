/*
 * Wraps the tikz picture from Driver_Export_LaTeX_Pic_Only in a full LaTeX document. Callers
 * gather packages, inputs, header lines and text before and after the picture through the add_
 * methods. write_diagram then prints these around the generated definitions, \begin{document}, the
 * unit length and the picture, and closes the writer.
 */
package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal_Machine;

import java.io.IOException;
import java.io.StringWriter;

public class Driver_Export_LaTeX extends Driver_Export_LaTeX_Pic_Only {
	private static final String _UNIT_DEFAULT = "1em";
	private String unit = _UNIT_DEFAULT;
	private StringWriter header = new StringWriter();
	private StringWriter inputs = new StringWriter();
	/**
	 * These three buffers have no initializer here; reset() gives them their writers, along with
	 * fresh header and inputs.
	 */
	private StringWriter packages;
	private StringWriter picture_after;
	private StringWriter picture_before;

	public Driver_Export_LaTeX(I_Run run) {
		super(run);
	}

	public Driver_Export_LaTeX(I_Signal_Machine mach) {
		this(mach.create_configuration().run());
	}

	public void add_header(String string) {
		this.header.write(string + "\n");

	}

	public void add_input(String input_name) {
		this.inputs.write("\\input{" + input_name + "}\n");
	}

	public void add_package(String package_name) {
		this.packages.write("\\usepackage{" + package_name + "}\n");
	}

	public void add_package(String package_name, String options) {
		this.packages.write("\\usepackage[" + options + "]{"
				+ package_name + "}\n");
	}

	public void add_picture_after(String text) {
		this.picture_after.write(text + "\n");

	}

	public void add_picture_before(String text) {
		this.picture_before.write(text + "\n");

	}

	@Override
	public void reset() {
		super.reset();
		this.header = new StringWriter();
		this.inputs = new StringWriter();
		this.packages = new StringWriter();
		this.picture_before = new StringWriter();
		this.picture_after = new StringWriter();
		// Drops all gathered text and restores the 1em unit.
		this.unit = _UNIT_DEFAULT;
	}

	public void set_unit(String unit) {
		this.unit = unit;
	}

	@Override
	protected void write_diagram() throws IOException {
		this.latex_p_w.should_compile_alone();

		this.latex_p_w.print(this.packages.toString());
		this.latex_p_w.print(this.inputs.toString());
		this.print_new_commands();

		// Latex body for picture mode
		this.latex_p_w.print(this.header.toString());
		this.latex_p_w.print("\n\n\\begin{document}\n\n");

		this.latex_p_w.print(this.picture_before.toString());
		this.latex_p_w.println("\\setlength{\\unitlength}{" + this.unit + "}\n");

		this.write_diagram_picture();

		this.latex_p_w.print(this.picture_after.toString());

		this.latex_p_w.close();
	}

}
