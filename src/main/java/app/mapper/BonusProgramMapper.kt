package app.mapper

import app.shop.BonusProgram

/** The bonus program as the server describes it (info/bonusProgram), to the app's model. */
class BonusProgramMapper {
    /**
     * Levels keep the server's order. The other arguments are positional and must follow
     * BonusProgram's constructor.
     */
    fun toBonusProgram(program: data.model.BonusProgram): BonusProgram = BonusProgram(
        program.levels.map { BonusProgram.BonusProgramLevel(it.title, it.percent, it.minSum, it.maxSum) },
        program.title,
        program.subtitle,
        program.agreementLinkTitle,
        program.agreementPageId,
        program.statusPeriod,
    )
}
