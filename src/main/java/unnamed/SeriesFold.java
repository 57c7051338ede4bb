/*
 * Folds one page of records into per-series accumulators, then publishes a fresh summary. For each
 * record and each accumulator it extracts a sample for that accumulator's metric and field,
 * skipping records with no sample and samples before the start instant. A kept sample updates the
 * accumulator's unit, its overall min and max, and the stats of the time bucket the sample falls
 * in. The accumulators are held by reference and changed in place, so repeated calls add up across
 * pages. After the whole page, the aggregator summarizes the series and the sink receives the
 * result.
 */
package unnamed;

import androidx.health.connect.client.records.Record;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * ComputeFunction's default mode (mode 2), moved here: folds a page of records into the series'
 * accumulators and hands the aggregator's summary to the sink.
 */
public final class SeriesFold implements Transform {
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;

   /**
    * Series go into second and the aggregator into third, the reverse of the parameter order;
    * invoke reads them back by the same fields.
    */
   public SeriesFold(ValueSink sink, ChartAggregator aggregator, List series, List accumulators, Instant since, ZoneId zone) {
      this.first = sink;
      this.third = aggregator;
      this.second = series;
      this.fourth = accumulators;
      this.fifth = since;
      this.sixth = zone;
   }

   public final Object invoke(Object argument) {
      kotlin.Unit done = kotlin.Unit.INSTANCE;
      ValueSink sink = (ValueSink)this.first;
      ChartAggregator aggregator = (ChartAggregator)this.third;
      List series = (List)this.second;
      Iterable accumulators = (List)this.fourth;
      Instant since = (Instant)this.fifth;
      ZoneId zone = (ZoneId)this.sixth;

      // The argument must be a List of Record; each record is offered to every accumulator, so one
      // record can feed several series.
      for (Record record : (List<Record>)argument) {
         for (SeriesAccumulator accumulator : (Iterable<SeriesAccumulator>)accumulators) {
            MetricType metric = accumulator.config.metric;
            String fieldName = accumulator.fieldName;
            SampleValue sample = ((ValueExtractor)aggregator.extractor).extract(record, metric, fieldName);
            if (sample != null) {
               String unit = sample.unit;
               Instant time = sample.time;
               double value = sample.value;
               // Samples before the start instant are skipped.
               if (since == null || !time.isBefore(since)) {
                  // The unit is set once, from the first sample with a non-blank unit; later units
                  // for that accumulator are ignored.
                  if (accumulator.unit == null && unit != null && !StringsKt.isBlank(unit)) {
                     accumulator.unit = unit;
                  }

                  Double max = accumulator.max;
                  accumulator.max = max == null ? value : Math.max(max.doubleValue(), value);
                  Double min = accumulator.min;
                  accumulator.min = min == null ? value : Math.min(min.doubleValue(), value);
                  BucketSize bucketSize = accumulator.config.bucketSize;
                  // Samples are keyed by the start of their bucket in the given zone, so all
                  // samples in the same bucket share one stats entry.
                  Instant bucketStart = ChartAggregator.bucketStart(time, bucketSize, zone);
                  Map buckets = accumulator.buckets;
                  Object existing = buckets.get(bucketStart);
                  if (existing == null) {
                     BucketStats created = new BucketStats();
                     existing = created;
                     created.sum = 0.0;
                     created.count = 0;
                     // The infinite starting bounds let the first value replace both min and max;
                     // values 3 then 7 leave sum 10, count 2, min 3, max 7.
                     created.min = Double.POSITIVE_INFINITY;
                     created.max = Double.NEGATIVE_INFINITY;
                     buckets.put(bucketStart, existing);
                  }

                  BucketStats stats = (BucketStats)existing;
                  stats.sum += value;
                  stats.count++;
                  stats.min = Math.min(stats.min, value);
                  stats.max = Math.max(stats.max, value);
               }
            }
         }
      }

      // The summary is sent once per page, even when no sample was kept.
      sink.update(ChartAggregator.summarize(aggregator, series));
      return done;
   }
}
