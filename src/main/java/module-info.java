/**
 * Makes the org.json package readable by modules that require org.json.
 */
module org.json { exports org.json; }
