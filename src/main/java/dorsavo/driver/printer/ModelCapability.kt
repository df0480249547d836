/*
 * Maps a printer's driver name to a position in a fixed table of Star models and reads that
 * entry's emulation, port settings and default paper size. Matching is by name prefix, and the
 * first matching entry wins. Lookups by number return null when the number is outside the table,
 * so an unmatched name flows through as -1 and then as null.
 */
package dorsavo.driver.printer

import com.starmicronics.starioextension.StarIoExt.Emulation
import dorsavo.driver.printer.settings.PrinterSettings

/**
 * Star printer models known to the app. A model is its index in [models]; a driver name belongs
 * to the first model with a name it starts with.
 */
internal object ModelCapability {
    /**
     * Holds the prefixes a driver name is matched against, the emulation used to build commands
     * for that model, its port settings string and a PrinterSettings paper size constant.
     */
    class ModelInfo(
        val modelNames: List<String>,
        val emulation: Emulation,
        val defaultPortSettings: String,
        val defaultPaperSize: Int
    )

    /**
     * Inserting or reordering entries shifts the number of every later entry, so a number obtained
     * before the change would point at a different model. Because the first match wins, a new
     * prefix must not also match a name that belongs to an earlier entry.
     */
    private val models = listOf(
        ModelInfo(listOf("STAR mPOP-", "mPOP"), Emulation.StarPRNT, "", PrinterSettings.PAPER_SIZE_TWO_INCH),
        ModelInfo(listOf("FVP10 (STR_T-001)", "Star FVP10"), Emulation.StarLine, "", PrinterSettings.PAPER_SIZE_THREE_INCH),
        ModelInfo(listOf("TSP113", "TSP143", "TSP100-", "Star TSP113", "Star TSP143"), Emulation.StarGraphic, "", PrinterSettings.PAPER_SIZE_THREE_INCH),
        ModelInfo(listOf("TSP654II (STR_T-001)", "TSP654 (STR_T-001)", "TSP651 (STR_T-001)"), Emulation.StarLine, "", PrinterSettings.PAPER_SIZE_THREE_INCH),
        ModelInfo(listOf("TSP743II (STR_T-001)", "TSP743 (STR_T-001)"), Emulation.StarLine, "", PrinterSettings.PAPER_SIZE_THREE_INCH),
        ModelInfo(listOf("TSP847II (STR_T-001)", "TSP847 (STR_T-001)"), Emulation.StarLine, "", PrinterSettings.PAPER_SIZE_FOUR_INCH),
        ModelInfo(listOf("SP712 (STR-001)", "SP717 (STR-001)", "SP742 (STR-001)", "SP747 (STR-001)"), Emulation.StarDotImpact, "", PrinterSettings.PAPER_SIZE_DOT_THREE_INCH),
        ModelInfo(listOf("SM-S210i", "SM-S220i", "SM-S230i"), Emulation.EscPosMobile, "mini", PrinterSettings.PAPER_SIZE_TWO_INCH),
        ModelInfo(listOf("SM-T300i", "SM-T300"), Emulation.EscPosMobile, "mini", PrinterSettings.PAPER_SIZE_THREE_INCH),
        ModelInfo(listOf("SM-T400i"), Emulation.EscPosMobile, "mini", PrinterSettings.PAPER_SIZE_FOUR_INCH),
        ModelInfo(listOf("STAR L200-", "STAR L204-"), Emulation.StarPRNT, "Portable", PrinterSettings.PAPER_SIZE_TWO_INCH),
        ModelInfo(listOf("BSC10", "Star BSC10"), Emulation.EscPos, "escpos", PrinterSettings.PAPER_SIZE_ESCPOS_THREE_INCH),
        ModelInfo(listOf("SK1-211", "SK1-221", "SK1-V211"), Emulation.StarPRNT, "", PrinterSettings.PAPER_SIZE_SK1_TWO_INCH)
    )

    /** -1 when no model matches. */
    fun getModel(driverName: String): Int =
        models.indexOfFirst { info -> info.modelNames.any { driverName.startsWith(it) } }

    /**
     * getOrNull covers both -1 and indexes past the last of the 13 entries. For example,
     * "TSP143IIILAN" matches "TSP143" at index 2, which resolves to StarGraphic; "Unknown" gives
     * -1, which resolves to null.
     */
    fun getModelInfo(model: Int): ModelInfo? = models.getOrNull(model)

    fun getEmulation(model: Int): Emulation? = getModelInfo(model)?.emulation
}
