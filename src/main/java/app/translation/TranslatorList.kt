/*
 * Wraps a list of Translator instances without adding behaviour.
 */
package app.translation

import app.translator.Translator

class TranslatorList(val translators: List<Translator>) {

}
