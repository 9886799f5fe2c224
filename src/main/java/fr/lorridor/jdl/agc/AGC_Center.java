package fr.lorridor.jdl.agc;

import fr.lorridor.jdl.agc.driver.Driver_Export_Eps;
import fr.lorridor.jdl.agc.driver.Driver_Export_LaTeX;
import fr.lorridor.jdl.agc.driver.Driver_Export_LaTeX_Pic_Only;
import fr.lorridor.jdl.agc.driver.Driver_Export_Pdf;
import fr.lorridor.jdl.agc.driver.Driver_Export_Run_Writer;
import fr.lorridor.jdl.agc.driver.Driver_Export_SVG;
import fr.lorridor.jdl.agc.driver.Driver_Export_Swing;
import fr.lorridor.jdl.agc.kernel.Signal_Machine;

import java.awt.Canvas;
import java.util.Map;
import java.util.function.Function;

/**
 * AGC Center is the main class to be used to generate an AGC.
 */
public final class AGC_Center {
    /**
     * Export drivers indexed by their upper case type name.
     */
    private static Map<String, Function<I_Run, Driver_Export_Run_Writer>> driver_writer_map = Map.ofEntries(Map.entry("EPS", Driver_Export_Eps::new),
            Map.entry("LTX", Driver_Export_LaTeX::new), Map.entry("LATEX", Driver_Export_LaTeX::new),
            Map.entry("LATEX_PIC_ONLY", Driver_Export_LaTeX_Pic_Only::new), Map.entry("PDF", Driver_Export_Pdf::new),
            Map.entry("SVG", Driver_Export_SVG::new));

    /**
     * Looks up the driver by the upper-cased type, so "pdf" and "PDF" both work; an unknown type
     * gives null.
     */
    public static Driver_Export_Run_Writer create_driver_export_run_writer(String type, I_Run run) {
        type = type.toUpperCase();
        return driver_writer_map.containsKey(type) ? driver_writer_map.get(type).apply(run) : null;
    }

    public static I_Signal_Machine create_signal_machine() {
        return new Signal_Machine();
    }

    /**
     * Swing drawing is kept out of the writer map because it needs a Canvas as well as the run.
     */
    public static Driver_Export_Swing provide_canvas(I_Run run, Canvas g) {
        return new Driver_Export_Swing(run, g);
    }

    /**
     * Private so the class is used only through its static factory methods.
     */
    private AGC_Center() {
        super();
    }
}
