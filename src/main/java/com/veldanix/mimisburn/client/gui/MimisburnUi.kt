package com.veldanix.mimisburn.client.gui

import java.text.Normalizer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1109
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_327
import net.minecraft.class_332
import net.minecraft.class_3417

/**
 * Shared paint primitives + palette for the Mimisburn menu UI.
 * All colors are 0xAARRGGBB ints.
 */
@Environment(EnvType.CLIENT)
object MimisburnUi {
    // Textures
    val FUNDO: class_2960 = class_2960.method_60655("mimisburn", "textures/gui/fundo.png")
    val PLACA: class_2960 = class_2960.method_60655("mimisburn", "textures/gui/placa_vazia.png")
    val RETANGULO: class_2960 = class_2960.method_60655("mimisburn", "textures/gui/retangulo.png")
    val DECO_MIMIKYU: class_2960 = class_2960.method_60655("mimisburn", "textures/gui/deco_mimikyu.png")
    val DECO_CHANDELURE: class_2960 = class_2960.method_60655("mimisburn", "textures/gui/deco_chandelure.png")

    const val DECO_MIMIKYU_W = 35;     const val DECO_MIMIKYU_H = 44
    const val DECO_CHANDELURE_W = 44;  const val DECO_CHANDELURE_H = 44

    // Pixel font used for all UI text; `SUPORTADOS` lists the glyphs it covers.
    val FONTE: class_2960 = class_2960.method_60655("mimisburn", "mimisburn")

    // Palette
    val PALCO = c(20, 14, 22)
    val SOMBRA = c(16, 16, 24)
    val MAGENTA_ESCURO = c(110, 20, 82)
    val HOVER_AZUL = c(52, 185, 255)
    val DIVISOR = c(70, 40, 66)
    val MAGENTA = c(232, 56, 176)
    val MAGENTA_CLARO = c(255, 154, 224)
    val VIOLETA = c(138, 92, 240)
    val VIOLETA_CLARO = c(192, 168, 255)
    val DOURADO = c(255, 210, 74)
    val TEXT_PRIMARY = c(252, 252, 252)
    val TEXT_DIM = c(154, 158, 172)
    val TEXT_MUTED = c(96, 100, 112)
    /** Cor do primeiro código de cor §X (0-9, a-f) da linha.
     *  Sem código → TEXT_PRIMARY. */
    fun corDaLinha(linha: String): Int {
        // Only the first hex code decides the color. Later codes and non-hex codes such as §l are
        // ignored, and uppercase A-F is accepted.
        val m = Regex("§([0-9a-fA-F])").find(linha) ?: return TEXT_PRIMARY
        return when (m.groupValues[1].lowercase()) {
            "0" -> c(0, 0, 0)
            "1" -> c(0, 0, 170)
            "2" -> c(0, 170, 0)
            "3" -> c(0, 170, 170)
            "4" -> c(170, 0, 0)
            "5" -> c(170, 0, 170)
            "6" -> DOURADO
            "7" -> TEXT_DIM
            "8" -> TEXT_MUTED
            "9" -> c(85, 85, 255)
            "a" -> c(85, 255, 85)
            "b" -> c(85, 255, 255)
            "c" -> c(255, 85, 85)
            "d" -> MAGENTA_CLARO
            "e" -> c(255, 255, 85)
            "f" -> TEXT_PRIMARY
            else -> TEXT_PRIMARY
        }
    }

    // ── pixel-font text ─────────────────────────────────────
    /** Glyphs declared by the pixel font. */
    private val SUPORTADOS: Set<Char> = (
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
        "0123456789" +
        ".:!?/- ÇÁÀÂÃÉÊÍÓÔÕÚ" +
        ",;'\"()+=%&*<>_[]|~@#\$"
    ).toSet()

    /** Substituições pontuais "ASCII-equivalente" pra caracteres que NÃO
     *  compõem por NFD. */
    private val SUBSTITUICOES: Map<Char, String> = mapOf(
        '→' to "A", '←' to "A",
        '✨' to "*", '★' to "*",
        '—' to "-", '–' to "-",
        '×' to "X", '•' to ".",
        '∞' to "MAX",
        '´' to "'", '`' to "'"
    )

    /** Builds a Text in the pixel font from the sanitized uppercase string. */
    fun texto(s: String): class_2561 {
        // Sanitizing here means width measurement and drawing always see the same string.
        return class_2561.method_43470(maiusculo(s)).method_27694 { it.method_27704(FONTE) }
    }

    /** Uppercase + sanitize: mantém glifos suportados, aplica substituições ou
     *  tira o acento; o resto fica como está. */
    fun maiusculo(s: String): String = buildString {
        // Uppercasing comes first because SUPORTADOS holds only capitals. The loop walks the
        // uppercased string, which can differ in length from the input.
        for (ch in s.uppercase()) {
            when {
                ch in SUPORTADOS -> append(ch)
                // Checked before NFD because these characters have no decomposition to a supported
                // glyph. '∞' expands to three characters.
                SUBSTITUICOES.containsKey(ch) -> append(SUBSTITUICOES[ch])
                else -> {
                    val decomposed = Normalizer.normalize(ch.toString(), Normalizer.Form.NFD)
                    // NFD splits a letter from its combining marks. Removing the marks leaves the
                    // base letter, e.g. 'Ü' becomes 'U'. If nothing remains, the original
                    // character is kept.
                    val semAcento = decomposed.replace(Regex("\\p{M}"), "").firstOrNull() ?: ch
                    // A character with no supported base letter is passed through unchanged.
                    if (semAcento in SUPORTADOS) append(semAcento) else append(ch)
                }
            }
        }
    }

    /** Strips `§X` codes from a string. */
    fun limpo(s: String): String = s.replace(Regex("§."), "")

    // ── pixel-font draw helpers ─────────────────────────────
    fun drawTexto(ctx: class_332, tr: class_327, s: String, x: Int, y: Int, cor: Int, sombra: Int = SOMBRA) {
        val t = texto(s)
        // The shadow goes first, offset by 1px, so the main text is painted over it.
        ctx.method_51439(tr, t, x + 1, y + 1, sombra, false)
        ctx.method_51439(tr, t, x, y, cor, false)
    }

    fun larguraTexto(tr: class_327, s: String): Int = tr.method_27525(texto(s))

    fun drawTextoCentrado(ctx: class_332, tr: class_327, s: String, cx: Int, y: Int, cor: Int, sombra: Int = SOMBRA) {
        // Integer halving, so text with an odd width sits half a pixel left of center.
        drawTexto(ctx, tr, s, cx - larguraTexto(tr, s) / 2, y, cor, sombra)
    }

    // ── nine-slice ──────────────────────────────────────────
    /** Draws a texture with a [corner]px fixed border, stretching edges + center. */
    fun drawNineSlice(
        ctx: class_332, tex: class_2960,
        x: Int, y: Int, w: Int, h: Int,
        texW: Int, texH: Int, corner: Int
    ) {
        // When w or h is less than 2 * corner, mw/mh go negative. drawNineSlicePart then skips the
        // edges and center, but the corners are still drawn and overlap.
        val mw = w - corner * 2; val mh = h - corner * 2
        val tmw = texW - corner * 2; val tmh = texH - corner * 2
        // corners
        drawNineSlicePart(ctx, tex, x, y, texW, texH, 0, 0, corner, corner, 0, 0, corner, corner)
        drawNineSlicePart(ctx, tex, x, y, texW, texH, w - corner, 0, corner, corner, texW - corner, 0, corner, corner)
        drawNineSlicePart(ctx, tex, x, y, texW, texH, 0, h - corner, corner, corner, 0, texH - corner, corner, corner)
        drawNineSlicePart(ctx, tex, x, y, texW, texH, w - corner, h - corner, corner, corner, texW - corner, texH - corner, corner, corner)
        // top / bottom edges
        drawNineSlicePart(ctx, tex, x, y, texW, texH, corner, 0, mw, corner, corner, 0, tmw, corner)
        drawNineSlicePart(ctx, tex, x, y, texW, texH, corner, h - corner, mw, corner, corner, texH - corner, tmw, corner)
        // left / right edges
        drawNineSlicePart(ctx, tex, x, y, texW, texH, 0, corner, corner, mh, 0, corner, corner, tmh)
        drawNineSlicePart(ctx, tex, x, y, texW, texH, w - corner, corner, corner, mh, texW - corner, corner, corner, tmh)
        // center
        drawNineSlicePart(ctx, tex, x, y, texW, texH, corner, corner, mw, mh, corner, corner, tmw, tmh)
    }

    /** Draws the main background panel with the fundo.png nine-slice. */
    fun drawMainPanel(ctx: class_332, x: Int, y: Int, w: Int, h: Int) {
        // fundo.png is 420x300 with 20px fixed corners.
        drawNineSlice(ctx, FUNDO, x, y, w, h, 420, 300, 20)
    }

    /** Draws a title placard centered at cx, stretched horizontally to fit the text. */
    fun drawPlaca(ctx: class_332, tr: class_327, titulo: String, cx: Int, y: Int) {
        val titulo = maiusculo(titulo)
        val textoW = larguraTexto(tr, titulo)
        // 36px of horizontal padding with a 100px minimum. Text 50px wide gives 100; text 90px
        // wide gives 126.
        val w = (textoW + 36).coerceAtLeast(100)
        val h = 20
        val x = cx - w / 2
        val cnr = 8
        // Three-slice of the 134x20 placard. The 8px end caps are copied as is, and the middle
        // stretches texture columns 8 to 126.
        ctx.method_25293(PLACA, x, y, cnr, h, 0f, 0f, cnr, h, 134, 20)
        ctx.method_25293(PLACA, x + w - cnr, y, cnr, h, (134 - cnr).toFloat(), 0f, cnr, h, 134, 20)
        ctx.method_25293(PLACA, x + cnr, y, w - cnr * 2, h, cnr.toFloat(), 0f, 134 - cnr * 2, h, 134, 20)
        drawTextoCentrado(ctx, tr, titulo, cx, y + 7, TEXT_PRIMARY, MAGENTA_ESCURO)
    }

    /** Draws Mimikyu (left) + Chandelure (right) decorations above the main panel. */
    fun drawDecos(ctx: class_332, guiLeft: Int, guiTop: Int, guiW: Int) {
        // 44 is the decoration height, so each sprite's bottom 8px overlaps the panel. yBase
        // equals guiTop - 36.
        val yBase = guiTop - 44 + 8 // overlaps the panel top by 8px
        // Mimikyu on the left corner
        ctx.method_25290(
            DECO_MIMIKYU, guiLeft + 56, yBase,
            0f, 0f, DECO_MIMIKYU_W, DECO_MIMIKYU_H,
            DECO_MIMIKYU_W, DECO_MIMIKYU_H
        )
        // Chandelure on the right corner
        ctx.method_25290(
            DECO_CHANDELURE, guiLeft + guiW - 56 - DECO_CHANDELURE_W, yBase,
            0f, 0f, DECO_CHANDELURE_W, DECO_CHANDELURE_H,
            DECO_CHANDELURE_W, DECO_CHANDELURE_H
        )
    }

    // ── shapes ──────────────────────────────────────────────
    fun drawBorda(ctx: class_332, x: Int, y: Int, w: Int, h: Int, color: Int) {
        // Four 1px lines drawn inside the rectangle. Nothing is drawn for zero or negative size.
        if (w <= 0 || h <= 0) return
        ctx.method_25294(x, y, x + w, y + 1, color)
        ctx.method_25294(x, y + h - 1, x + w, y + h, color)
        ctx.method_25294(x, y, x + 1, y + h, color)
        ctx.method_25294(x + w - 1, y, x + w, y + h, color)
    }

    /** Paints a card background: nine-slice texture plus optional accent strip at top. */
    fun drawCard(ctx: class_332, x: Int, y: Int, w: Int, h: Int, hover: Boolean = false, accent: Int? = null) {
        // retangulo.png is 107x20 with 4px corners.
        val tw = 107; val th = 20; val cnr = 4
        drawNineSlice(ctx, RETANGULO, x, y, w, h, tw, th, cnr)

        if (accent != null) {
            // A 2px strip inset 2px from the card's top and sides.
            ctx.method_25294(x + 2, y + 2, x + w - 2, y + 4, accent)
        }
        if (hover) {
            drawBorda(ctx, x, y, w, h, HOVER_AZUL)
        }
    }

    /** Card com o interior preenchido pelo fundo escuro do palco. */
    fun drawCardPalco(ctx: class_332, x: Int, y: Int, w: Int, h: Int, accent: Int? = null) {
        drawCard(ctx, x, y, w, h, false, accent)
        // With an accent, the fill starts at y + 5. This leaves one row of card texture between
        // the strip (which ends at y + 4) and the fill.
        val topo = if (accent != null) y + 5 else y + 4
        ctx.method_25294(x + 4, topo, x + w - 4, y + h - 4, PALCO)
    }

    fun drawSparkle(ctx: class_332, x: Int, y: Int, cor: Int = DOURADO, r: Int = 2) {
        // A plus shape 2r + 1 pixels across. The center pixel is painted twice.
        for (i in -r..r) {
            ctx.method_25294(x + i, y, x + i + 1, y + 1, cor)
            ctx.method_25294(x, y + i, x + 1, y + i + 1, cor)
        }
    }

    fun playClick() {
        class_310.method_1551().method_1483().method_4873(
            class_1109.method_47978(class_3417.field_15015, 1.0f)
        )
    }

    // ── internal ────────────────────────────────────────────
    private fun drawNineSlicePart(
        ctx: class_332, tex: class_2960,
        x: Int, y: Int, texW: Int, texH: Int,
        dx: Int, dy: Int, dw: Int, dh: Int,
        u: Int, v: Int, uw: Int, vh: Int
    ) {
        if (dw <= 0 || dh <= 0) return
        ctx.method_25293(
            tex, x + dx, y + dy,
            dw, dh,
            u.toFloat(), v.toFloat(),
            uw, vh,
            texW, texH
        )
    }

    /**
     * Each channel is masked to 8 bits before shifting, so out-of-range values wrap. E.g. c(232,
     * 56, 176) gives 0xFFE838B0.
     */
    fun c(r: Int, g: Int, b: Int, a: Int = 255) =
        (a and 0xFF shl 24) or (r and 0xFF shl 16) or (g and 0xFF shl 8) or (b and 0xFF)
}
