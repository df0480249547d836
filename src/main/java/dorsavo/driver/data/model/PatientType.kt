package dorsavo.driver.data.model

/**
 * One of the company's extended patient types; the app keeps the list and reads none of its fields.
 */
class PatientType
