/*
 * Holds an optional body with a question and its answer, both nullable.
 */
package zyxd.fish.chat.data.bean

class TLCFQuestionBean(
    @JvmField var body: BodyBean? = null
) {
    class BodyBean(
        @JvmField var question: String? = null,
        @JvmField var answer: String? = null
    )
}
