/*
 * Draws line charts with Jetpack Compose: LineChart paints gridlines, axis labels and one data
 * series by hand on a Canvas, while LineGraph1 and LineGraph5 pass fixed styling to the plot
 * library's LineGraph. In LineChart, pinch and drag gestures update remembered state that a
 * graphicsLayer reads, so zoom and pan move the finished drawing without recomputing coordinates.
 * Label lists set gridline spacing on their own, while the data series is scaled from its own
 * extremes into the same padded area.
 */
package com.telvelin.unitydashstats.view.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.madrapps.plot.line.DataPoint
import com.madrapps.plot.line.LineGraph
import com.madrapps.plot.line.LinePlot

/**
 * The label lists only place evenly spaced gridlines and text and are never compared with the
 * data. dataPoints must be non-empty, since minOf and maxOf throw on an empty list and the path
 * reads element 0.
 */
@Composable
fun LineChart(
    dataPoints: List<DataPoint>,
    modifier: Modifier = Modifier,
    xAxisLabels: List<String>,
    yAxisLabels: List<String>
) {
    // Offsets are kept in unzoomed units and multiplied by scale only when applied.
    var scale by remember { mutableStateOf(1f) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }

    // Adicionar um estado para o ponto selecionado
    val selectedPointIndex = remember { mutableStateOf(-1) }

    Box(
        modifier = modifier
            .pointerInput(Unit) {
                // Apenas zoom e scroll, sem detecção de cliques
                detectTransformGestures { _, pan, zoom, _ ->
                    scale *= zoom
                    // The scale is updated first and the pan is then divided by it: at scale 2 a
                    // 10 px drag adds 5, and the translation of 5 × 2 restores the 10 px, so the
                    // drawing follows the finger at any zoom.
                    offsetX += pan.x / scale
                    offsetY += pan.y / scale
                }
            }
    ) {
        // Because zoom and pan are applied as a layer transform, the drawing code below works in
        // unscaled canvas coordinates.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(scaleX = scale, scaleY = scale, translationX = offsetX * scale, translationY = offsetY * scale)
        ) {
            // Definindo padding para evitar que os números de Y sejam cortados
            val paddingLeft = 32.dp.toPx()  // Mais espaço para os números
            val paddingBottom = 32.dp.toPx()
            val paddingTop = 32.dp.toPx()
            val paddingRight = 32.dp.toPx()

            // Subtracting two paddings leaves the space between the left and right padding, since
            // all four paddings are 32 dp.
            val graphWidth = size.width - 2 * paddingLeft
            val graphHeight = size.height - (2 * paddingTop)

            // Desenhar as linhas de fundo para os valores do eixo Y
            yAxisLabels.forEachIndexed { index, label ->
                val y = paddingTop + (graphHeight / (yAxisLabels.size - 1)) * index
                // The gridlines are spaced evenly over graphHeight: with 5 labels and a height of
                // 400 px the step is 100, so label 2 sits 200 px below paddingTop.
                drawLine(
                    color = Color.LightGray,
                    start = Offset(paddingLeft, y),
                    end = Offset(size.width - paddingRight, y),
                    strokeWidth = 1f
                )

                // Desenhar o texto do valor do eixo Y
                drawContext.canvas.nativeCanvas.drawText(
                    label,
                    8.dp.toPx(),  // Alinhado à esquerda
                    y + 8.dp.toPx(),  // Centralizado na linha
                    Paint().asFrameworkPaint().apply {
                        // A new framework Paint is built for each label, and its textSize is in
                        // pixels, so it does not follow screen density.
                        textSize = 38f
                        color = Color.Black.toArgb()
                    }
                )
            }

            // Desenhar as linhas de fundo para os valores do eixo X
            val xStep = graphWidth / (xAxisLabels.size - 1)
            // x is the left edge of each label's text, so the labels start at the left padding.
            xAxisLabels.forEachIndexed { index, label ->
                val x = paddingLeft + (xStep * index)
                drawLine(
                    color = Color.LightGray,
                    start = Offset(x, paddingTop),
                    end = Offset(x, size.height - paddingBottom),
                    strokeWidth = 1f
                )

                // Desenhar o texto do valor do eixo X
                drawContext.canvas.nativeCanvas.drawText(
                    label,
                    x,
                    size.height - 8.dp.toPx(),  // Alinhado abaixo
                    Paint().asFrameworkPaint().apply {
                        textSize = 38f
                        color = Color.Black.toArgb()
                    }
                )
            }

            // Calcular o domínio e intervalo dos valores
            val yMin = dataPoints.minOf { it.y }
            val yMax = dataPoints.maxOf { it.y }
            val yRange = yMax - yMin

            val xMin = dataPoints.minOf { it.x }
            val xMax = dataPoints.maxOf { it.x }
            val xRange = xMax - xMin

            // Data is mapped from its own min and max. With y from 10 to 50 and a graphHeight of
            // 400 px, yScale is 10, so y = 30 lands 200 px above the bottom padding. Canvas y
            // grows downward, so values are subtracted from size.height - paddingBottom.
            val xScale = graphWidth / xRange
            val yScale = graphHeight / yRange

            // Desenhar a linha do gráfico
            val path = Path()
            // The line starts at paddingLeft whatever the first point's x is; only when the points
            // are ordered by x is that point xMin.
            path.moveTo(
                paddingLeft,
                size.height - paddingBottom - ((dataPoints[0].y - yMin) * yScale)
            )

            // Points are joined in list order, not sorted by x, and index 0 is skipped because
            // moveTo already placed it.
            dataPoints.forEachIndexed { index, point ->
                if (index > 0) {
                    path.lineTo(
                        paddingLeft + ((point.x - xMin) * xScale),
                        size.height - paddingBottom - ((point.y - yMin) * yScale)
                    )
                }
            }

            drawPath(
                path = path,
                color = Color.Blue,
                style = Stroke(width = 8f),
                alpha = 0.8f
            )
        }
    }
}

/**
 * Reads lines[0] and lines[1], so at least two series are required. The second series draws 4 dp
 * gray squares centred on each point through a custom Intersection lambda. The selection draws a
 * dashed green line with 40 px dashes and 20 px gaps.
 */
@Composable
fun LineGraph1(lines: List<List<DataPoint>>) {
    LineGraph(
        plot = LinePlot(
            listOf(
                LinePlot.Line(
                    lines[0],
                    LinePlot.Connection(color = Color.Green, strokeWidth = 2.dp),
                    LinePlot.Intersection(color = Color.Green, radius = 5.dp),
                    LinePlot.Highlight(color = Color.Green, radius = 5.dp),
                    LinePlot.AreaUnderLine(color = Color.Green, alpha = 0.3f)
                ),
                LinePlot.Line(
                    lines[1],
                    LinePlot.Connection(color = Color.Gray, strokeWidth = 2.dp),
                    LinePlot.Intersection { center, _ ->
                        drawRect(
                            color = Color.Gray,
                            topLeft = center.copy(
                                x = center.x - 2.dp.toPx(),
                                y = center.y - 2.dp.toPx()
                            ),
                            size = Size(
                                width = 4.dp.toPx(),
                                height = 4.dp.toPx()
                            )
                        )
                    }
                )
            ),
            selection = LinePlot.Selection(
                highlight = LinePlot.Connection(
                    color = Color.Green,
                    strokeWidth = 2.dp,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(40f, 20f))
                )
            )
        ),
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
    )

}

/**
 * Only lines[0] is drawn, with a 4-step grid, 12 dp of horizontal extra space and roundToInt
 * turned off on both axes.
 */
@Composable
fun LineGraph5(lines: List<List<DataPoint>>) {
    LineGraph(
        plot = LinePlot(
            listOf(
                LinePlot.Line(
                    lines[0],
                    LinePlot.Connection(color = Color.Red),
                    LinePlot.Intersection(color = Color.Red),
                    LinePlot.Highlight(color = Color.Yellow)
                )
            ),
            grid = LinePlot.Grid(Color.Red, steps = 4),
            horizontalExtraSpace = 12.dp,
            xAxis = LinePlot.XAxis(unit = 0.1f, roundToInt = false),
            yAxis = LinePlot.YAxis(steps = 4, roundToInt = false),
        ),
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
    )
}
