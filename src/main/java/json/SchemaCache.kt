/*
 * Extension that returns a SchemaHolder's schema property through a function call.
 */
package json

import json.writer.JsonSchema

internal fun SchemaHolder.schemaCache(): JsonSchema = schema
