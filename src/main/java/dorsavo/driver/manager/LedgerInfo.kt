/*
 * Holds the ledger sections to show plus a summary of initial totals.
 */
package dorsavo.driver.manager

class LedgerInfo(
  val sections: List<LedgerSection>,
  val shortInfo: LedgerSectionItem,
)
